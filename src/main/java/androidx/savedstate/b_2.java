/*
 * Pairs a saved-state owner with a SavedStateRegistry that it creates itself, so restore and save
 * both pass through one object. performRestore must run while the owner's lifecycle is still
 * INITIALIZED, and only once per registry. Before it hands the bundle to the registry, it adds a
 * Recreator observer. performSave passes the bundle straight to the registry.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class b_2 {
    public final SavedStateRegistry mRegistry;
    public final SavedStateRegistryOwner mOwner;

    /**
     * Throws if the lifecycle is past INITIALIZED or the registry was already restored. The state
     * check casts the lifecycle to LifecycleRegistry, so the owner must supply one.
     */
    public final void performRestore(Bundle bundle) {
        Lifecycle lifecycle = this.mOwner.getLifecycle();
        if (((LifecycleRegistry) lifecycle).getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Recreator(this.mOwner));
            SavedStateRegistry savedStateRegistry = this.mRegistry;
            if (!savedStateRegistry.isRestored()) {
                // With a null bundle the registry keeps its earlier state, which is null on a
                // fresh registry.
                savedStateRegistry.performRestore(lifecycle, bundle);
                return;
            }
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public b_2(SavedStateRegistryOwner savedStateRegistryOwner) {
        this.mOwner = savedStateRegistryOwner;
        this.mRegistry = new SavedStateRegistry();
    }

    public final void performSave(Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.mRegistry;
        Objects.requireNonNull(savedStateRegistry);
        savedStateRegistry.performSave(bundle);
    }
}
