/*
 * Handles a row tap in ChangeDateRangeDialog: a range that is not already selected is reported to
 * the dialog's listener, and then the dialog closes.
 */
package app.dialog;

import recycler.ImageModel;
import ui.adapter.DateRangeAdapter;
import listener.DeleteListener;

public final class DateRangeItemListener implements DeleteListener {

  public final ChangeDateRangeDialog dialog;

  public DateRangeItemListener(final ChangeDateRangeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onItemClick(final ImageModel adapter, final int position) {
    // Tapping the range that is already selected does nothing and leaves the dialog open.
    if (!dialog.adapter.isSelected(position)) {
      final DateRangeAdapter selectedRange = dialog.adapter.getItem(position);
      dialog.listener.onRangeTypeSelected(selectedRange.dateRange);
      dialog.dismissAllowingStateLoss();
    }
  }
}
