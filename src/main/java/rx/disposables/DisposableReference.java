package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import h7.b_2;

/**
 * An {@link AtomicReference} that holds a disposable and is itself disposable.
 */
public final class DisposableReference extends AtomicReference<b_2>
        implements b_2 {

    /**
     * Reports on the value held right now. A later set can change the answer.
     */
    public final boolean isDisposed() {
        return l7.b_2.isDisposed(get());
    }

    @Override
    public final void dispose() {
        // Passes this reference itself, not its current value.
        l7.b_2.dispose(this);
    }
}
