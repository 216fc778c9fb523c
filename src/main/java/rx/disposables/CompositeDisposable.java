package rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import h7.b_2;

import z7.f_2;

/**
 * A disposable container that keeps the added disposables in a linked list.
 */
public final class CompositeDisposable
        implements b_2, l7.a_2 {

    /**
     * The disposables held by this container.
     */
    public LinkedList<b_2> disposables;

    /**
     * Indicates this container is disposed.
     */
    public volatile boolean disposed;

    @Override
    public void dispose() {
        // Unlocked check first, so repeat calls return without taking the monitor.
        if (disposed) {
            return;
        }
        List<b_2> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;

            // Takes the list and clears the field under the lock. The items are disposed after the
            // lock is released, so their dispose calls never run while holding this monitor.
            set = disposables;
            disposables = null;
        }
        dispose(set);
    }

    /**
     * Adds the given disposable to this container.
     * @param disposable The disposable to add
     * @return true if it was added, false if this container was already disposed (the disposable is then disposed)
     */
    @Override
    public boolean b(b_2 disposable) {
        // Same double check as dispose. Once disposed, an added item is disposed right away
        // instead of being stored.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {

                    LinkedList<b_2> set = disposables;
                    // The list is created lazily on the first add.
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }

                    set.add(disposable);

                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    /**
     * Removes the item without disposing it. Returns false when this container is disposed, holds
     * no list, or does not hold the item.
     */
    @Override
    public boolean c(b_2 disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<b_2> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean a(b_2 disposable) {
        // Disposes the item only if it was actually removed here, so an item this container does
        // not hold is left alone.
        if (c(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Dispose the contents of the collection
     * @param set the collection to dispose, each item gets disposed
     */
    private static void dispose(List<b_2> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        // Every item is disposed even if an earlier one throws. Errors are collected and thrown
        // after the loop: a single error alone, several together in i7.a_2.
        for (b_2 o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                g.a_2.e(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw f_2.d(errors.get(0));
            }
            throw new i7.a_2(errors);
        }
    }
}
