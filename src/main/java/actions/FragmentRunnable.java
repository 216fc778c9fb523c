/*
 * Raises the soft keyboard for the write page's text field; the field's own context supplies the
 * InputMethodManager, and the request names that field as the view to receive input.
 */
package actions;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.diary.write2.WriteDiaryFragment2;

/**
 * Kind 1 (the only kind the code uses): shows the keyboard on the write page's text field.
 */
public final class FragmentRunnable implements Runnable {
    public final WriteDiaryFragment2 fragment;
    public final int kind;

    public FragmentRunnable(WriteDiaryFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) fragment.binding.editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(fragment.binding.editContent, InputMethodManager.SHOW_IMPLICIT);
    }
}
