package ui.backpress;

import d9.k_2;

import s8.r;

/**
 * Adapts a plain Runnable to c9.a_2, so it can be passed to BackPressHelper.addBackPressCallback.
 */
public final class RunnableAction extends k_2 implements c9.a_2 {
    public final Runnable action;

    public RunnableAction(Runnable runnable) {
        super(0);
        this.action = runnable;
    }

    @Override
    public final Object invoke() {
        this.action.run();
        return r.a;
    }
}
