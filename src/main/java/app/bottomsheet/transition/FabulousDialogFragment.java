/*
 * Makes the bottom sheet fragment show a BottomSheetDialogWrapper instead of the default dialog.
 */
package app.bottomsheet.transition;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous.BottomSheetDialogWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet dialog fragment that shows a {@link BottomSheetDialogWrapper}.
 */
public class FabulousDialogFragment extends BottomSheetDialogFragment {

    public FabulousDialogFragment() { }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built from the fragment's current context and theme.
        return new BottomSheetDialogWrapper(getContext(), getTheme());
    }
}
