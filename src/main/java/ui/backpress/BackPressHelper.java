/*
 * Registers a back-press handler on the fragment's activity that runs the given callback; it is
 * enabled from the start and tied to the fragment's view lifecycle, so the dispatcher drops it
 * when that view is destroyed.
 */
package ui.backpress;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressHelper {
    public static final void addBackPressCallback(Fragment fragment, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                callback.invoke();
            }
        };
        // getViewLifecycleOwner throws while the fragment has no view, so this must be called
        // between view creation and view destruction.
        fragment.requireActivity().getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), backPressedCallback);
    }
}
