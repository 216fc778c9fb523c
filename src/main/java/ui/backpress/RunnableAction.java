package ui.backpress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a plain Runnable to Function0, so it can be passed to BackPressHelper.addBackPressCallback.
 */
public final class RunnableAction extends Lambda implements Function0 {
    public final Runnable action;

    public RunnableAction(Runnable runnable) {
        super(0);
        this.action = runnable;
    }

    @Override
    public final Object invoke() {
        this.action.run();
        return Unit.INSTANCE;
    }
}
