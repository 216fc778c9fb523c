package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * An {@link AtomicReference} that holds a disposable and is itself disposable.
 */
public final class DisposableReference extends AtomicReference<Disposable>
        implements Disposable {

    /**
     * Reports on the value held right now. A later set can change the answer.
     */
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public final void dispose() {
        // Passes this reference itself, not its current value.
        DisposableHelper.dispose(this);
    }
}
