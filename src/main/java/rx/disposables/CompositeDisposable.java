package rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * A disposable container that keeps the added disposables in a linked list.
 */
public final class CompositeDisposable
        implements Disposable, DisposableContainer {

    /**
     * The disposables held by this container.
     */
    public LinkedList<Disposable> disposables;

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
        List<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;

            // Takes the list and clears the field under the lock. The items are disposed after the
            // lock is released, so their dispose calls never run while holding this monitor.
            list = disposables;
            disposables = null;
        }
        dispose(list);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds the given disposable to this container.
     * @param disposable The disposable to add
     * @return true if it was added, false if this container was already disposed (the disposable is then disposed)
     */
    @Override
    public boolean add(Disposable disposable) {
        // Same double check as dispose. Once disposed, an added item is disposed right away
        // instead of being stored.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {

                    LinkedList<Disposable> list = disposables;
                    // The list is created lazily on the first add.
                    if (list == null) {
                        list = new LinkedList<>();
                        disposables = list;
                    }

                    list.add(disposable);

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
    public boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<Disposable> list = disposables;
            if (list == null || !list.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // Disposes the item only if it was actually removed here, so an item this container does
        // not hold is left alone.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Dispose the contents of the collection
     * @param list the collection to dispose, each item gets disposed
     */
    private static void dispose(List<Disposable> list) {
        if (list == null) {
            return;
        }

        List<Throwable> errors = null;

        // Every item is disposed even if an earlier one throws. Errors are collected and thrown
        // after the loop: a single error alone, several together in a CompositeException.
        for (Disposable disposable : list) {
            try {
                disposable.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
