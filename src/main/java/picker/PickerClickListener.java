/*
 * On each click, shows a new ImagePickerDialogFragment whose callback is an AttrTextListener bound
 * to the write fragment.
 */
package picker;

import android.view.View;

import app.diary.write2.AttrTextListener;
import app.diary.write2.WriteDiaryFragment2;
import app.dialog.ImagePickerDialogFragment;

/**
 * Kind 1 (the only kind the code uses): the write page's add-image button; opens the image picker,
 * whose pick is added to the entry.
 */
public final class PickerClickListener implements View.OnClickListener {
    public final WriteDiaryFragment2 fragment;
    public final int kind;

    public PickerClickListener(WriteDiaryFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ImagePickerDialogFragment dialog = new ImagePickerDialogFragment();
        dialog.setCallback(new AttrTextListener(fragment));
        // Shown through the write fragment's child fragment manager, so the dialog belongs to that
        // fragment and not to the activity.
        dialog.show(fragment.getChildFragmentManager());
    }
}
