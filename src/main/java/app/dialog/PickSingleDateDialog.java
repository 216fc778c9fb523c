/*
 * Dialog with a calendar for choosing one day. bindViews resolves both buttons, the calendar and
 * the content container, then opens the calendar on selectedDate. It wires three handlers: a day
 * tap writes into selectedDate through CalendarDateListener, save confirms through
 * DatePickerClickListener kind 0, and cancel dismisses through SettingsClickListener kind 0. The
 * confirmed Calendar goes to the listener's onCalendarChanged.
 */
package app.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.button.MaterialButton;
import com.marcohc.robotocalendar.RobotoCalendarView;

import java.util.Calendar;

import base.BaseCallbackDialog;
import app.ui.binding.PickSingleDateBinding;
import androidx.viewbinding.ViewBindings;

public class PickSingleDateDialog extends BaseCallbackDialog<PickDateRangeDialog.DateSelectionListener> {

  public PickSingleDateBinding binding;
  /**
   * Must be set before bindViews, which calls getTime on it. Each day tap changes it in place, so
   * the Calendar object the caller supplied carries the pick.
   */
  public Calendar selectedDate;

  @Override
  public final void bindViews() {
    final View bindingView = requireView();
    // missingId moves forward before each lookup, so the exception names the first required view
    // that is absent.
    int missingId = R.id.buttonCancel;
    final MaterialButton cancelButton =
        (MaterialButton) ViewBindings.findChildViewById(bindingView, R.id.buttonCancel);
    if (cancelButton != null) {
      missingId = R.id.buttonSave;
      final MaterialButton saveButton =
          (MaterialButton) ViewBindings.findChildViewById(bindingView, R.id.buttonSave);
      if (saveButton != null) {
        missingId = R.id.calendarView;
        final RobotoCalendarView calendarView =
            (RobotoCalendarView) ViewBindings.findChildViewById(bindingView, R.id.calendarView);
        if (calendarView != null) {
          missingId = R.id.rl_content;
          // rl_content is only checked for presence; it is not stored in the binding.
          if (ViewBindings.findChildViewById(bindingView, R.id.rl_content) != null) {
            binding = new PickSingleDateBinding((FrameLayout) bindingView, cancelButton, saveButton,
                calendarView);
            calendarView.setDate(selectedDate.getTime());
            binding.calendarView.setRobotoCalendarListener(new CalendarDateListener(this));
            binding.buttonSave.setOnClickListener(new DatePickerClickListener(this, 0));
            binding.buttonCancel.setOnClickListener(new SettingsClickListener(this, 0));
            return;
          }
        }
      }
    }
    final String resourceName = bindingView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public PickSingleDateDialog() {
    super(R.layout.dialog_pick_single_date_normal);
  }
}
