/*
 * This click handler is shared by three unrelated targets. It requests storage read permission
 * before opening the gallery for an image picker, starts the set-question navigation on a
 * NorvoDexFragment, or advances a RobotoCalendarView by one month. PasscodeClickListener covers
 * the matching camera and previous-month actions.
 */
package app.dialog;

import android.Manifest;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Calendar;

import permission.PermissionRequest2;
import permission.PermissionRequest2.PermissionCallback;

/**
 * actionType fixes the target's type: 0 an ImagePickerDialogFragment, 1 a NorvoDexFragment,
 * anything else a RobotoCalendarView. A mismatch throws ClassCastException.
 */
public final class GalleryCalendarClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public GalleryCalendarClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                ImagePickerDialogFragment dialog = (ImagePickerDialogFragment) this.target;
                PermissionRequest2 request = PermissionRequest2.from(dialog);
                request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The gallery opens through OpenGalleryRunnable held by this callback, so the
                // callback is set before execute() runs the request.
                request.callback = new PermissionCallback(new OpenGalleryRunnable(dialog));
                request.execute();
            } break;
            case 1: {
                NorvoDexFragment fragment = (NorvoDexFragment) this.target;
                fragment.navigateToSetQuestion(true);
            } break;
            default: {
                RobotoCalendarView calendarView = (RobotoCalendarView) this.target;
                if (calendarView.robotoCalendarListener != null) {
                    calendarView.currentCalendar.add(Calendar.MONTH, 1);
                    // Clearing selectedDay before updateView() draws the new month with nothing
                    // selected; Calendar.add clamps the day, so January 31 becomes the last day of
                    // February.
                    calendarView.selectedDay = null;
                    calendarView.updateView();
                    calendarView.robotoCalendarListener.onRightButtonClick();
                } else {
                    // Without a listener the month is left unchanged and the click throws.
                    throw new IllegalStateException("You must assign a valid RobotoCalendarListener first!");
                }
            } break;
        }
    }
}
