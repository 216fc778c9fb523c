/*
 * Holds the date picker dialog's root, its cancel and save buttons and the RobotoCalendarView,
 * which are set once in the constructor and read by field. getRoot returns the FrameLayout that
 * wraps them all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.marcohc.robotocalendar.RobotoCalendarView;

/**
 * Binding for dialog_pick_single_date_normal.
 */
public final class PickSingleDateBinding implements ViewBinding {
    public final FrameLayout root;

    public final MaterialButton buttonCancel;

    public final MaterialButton buttonSave;

    public final RobotoCalendarView calendarView;

    /**
     * The two buttons share a type, so passing them in the wrong order compiles and swaps cancel
     * with save.
     */
    public PickSingleDateBinding(FrameLayout root, MaterialButton buttonCancel, MaterialButton buttonSave, RobotoCalendarView calendarView) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.calendarView = calendarView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
