/*
 * This click handler is the counterpart of GalleryCalendarClickListener, with actionType choosing
 * the target. It takes a photo after camera and storage permissions, opens PasscodeActivity in
 * change mode, opens a diary date picker, or moves a RobotoCalendarView back one month. Casts
 * depend on actionType, so a mismatched target throws ClassCastException.
 */
package app.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.diary.write2.WriteDiaryFragment2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;
import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Calendar;
import java.util.Objects;

import permission.PermissionRequest2;
import permission.PermissionRequest2.PermissionCallback;

/**
 * actionType fixes the target's type: 0 an ImagePickerDialogFragment, 1 a NorvoDexFragment, 2 a
 * WriteDiaryFragment2, anything else a RobotoCalendarView.
 */
public final class PasscodeClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public PasscodeClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                ImagePickerDialogFragment dialog = (ImagePickerDialogFragment) this.target;
                PermissionRequest2 request = PermissionRequest2.from(dialog);
                request.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // All three permissions go in one request; TakePhotoRunnable is reached only
                // through this callback, which is set before execute().
                request.callback = new PermissionCallback(new TakePhotoRunnable(dialog));
                request.execute();
            } break;
            case 1: {
                NorvoDexFragment fragment = (NorvoDexFragment) this.target;
                Objects.requireNonNull(fragment);
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, PasscodeActivity.class);
                // The mode is sent as its ordinal int under "data", so reordering PasscodeMode
                // changes the value PasscodeActivity receives.
                intent.putExtra("data", PasscodeActivity.PasscodeMode.CHANGE.ordinal());
                // Request code 6 is what the fragment's onActivityResult gets for this launch.
                fragment.startActivityForResult(intent, 6);
            } break;
            case 2: {
                WriteDiaryFragment2 diary = (WriteDiaryFragment2) this.target;
                diary.openDatePicker();
            } break;
            default: {
                RobotoCalendarView calendarView = (RobotoCalendarView) this.target;
                // Same guard as the next-month branch, but it moves back one month and notifies
                // through onLeftButtonClick() instead of onRightButtonClick().
                if (calendarView.robotoCalendarListener != null) {
                    // Calendar.add clamps the day, so going back from March 31 lands on the last
                    // day of February.
                    calendarView.currentCalendar.add(Calendar.MONTH, -1);
                    calendarView.selectedDay = null;
                    calendarView.updateView();
                    calendarView.robotoCalendarListener.onLeftButtonClick();
                } else {
                    throw new IllegalStateException("You must assign a valid RobotoCalendarListener first!");
                }
            } break;
        }
    }
}
