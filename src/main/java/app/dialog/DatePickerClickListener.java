/*
 * Click handler whose kind picks the screen. Kind 0 confirms a PickSingleDateDialog, kind 1 opens
 * the export date picker, and kind 2 or any other value opens a mail composer from settings. Kind
 * 0 reads the day that CalendarDateListener wrote into the dialog's selectedDate.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;
import com.karumi.dexter.R;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {

  public final int kind;
  public final Fragment target;

  public DatePickerClickListener(final Fragment target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (kind) {
      // An unknown kind falls through into the settings branch.
      default:
      case 2:
        final SettingFragment settingFragment = (SettingFragment) target;
        final Context context = settingFragment.requireContext();
        final String email = "support@mail.example";
        // ACTION_SENDTO with a mailto: URI offers the message to mail apps; the subject is the app
        // name, and the body is empty.
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        intent.setData(Uri.parse("mailto:"));
        final String appName = context.getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        // If no app can handle the intent, the exception is swallowed and the click has no effect.
        try {
          context.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
          // Ignored.
        }
        break;
      case 1:
        final ExportFragment exportFragment = (ExportFragment) target;
        exportFragment.showDatePicker(false);
        break;
      case 0:
        final PickSingleDateDialog dialog = (PickSingleDateDialog) target;
        // Only now or an earlier moment is accepted. A future day leaves the dialog open and skips
        // the callback; for example, tomorrow compares as 1 and is ignored.
        if (dialog.selectedDate.compareTo(Calendar.getInstance()) <= 0) {
          // The dialog is closed before the listener runs, and the callback is skipped when no
          // listener is set.
          dialog.dismissAllowingStateLoss();
          if (dialog.listener != null) {
            dialog.listener.onCalendarChanged(dialog.selectedDate);
          }
        }
        break;
    }
  }
}
