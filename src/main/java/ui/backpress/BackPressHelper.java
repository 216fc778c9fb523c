package ui.backpress;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import d9.i_2;

import s8.r;

public final class BackPressHelper {
    public static final void addBackPressCallback(Fragment fragment, c9.a_2<r> callback) {
        i_2.e(fragment, "<this>");
        // Created enabled. It is tied to the view lifecycle owner, so it is dropped when the
        // fragment's view is destroyed. Call it only while the view exists and the fragment is
        // attached.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void a() {
                callback.invoke();
            }
        };
        fragment.requireActivity().getOnBackPressedDispatcher().a(fragment.getViewLifecycleOwner(), backPressedCallback);
    }
}
