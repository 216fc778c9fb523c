/*
 * Writes the direction picked in the order dialog into the view model's sortOrder, which
 * DiaryCallable reads when it loads entries.
 */
package export;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;

import app.dialog.ChangeOrderDialog;

import model.ExportData;

public final class SortOrderListener implements ChangeOrderDialog.OrderChangeListener {
    public final ExportFragment fragment;

    public SortOrderListener(ExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOrderSelected(boolean isAsc) {
        ExportViewModel viewModel = this.fragment.exportViewModel;
        // The existing ExportData is changed in place and then set again so observers are
        // notified. sortOrder must already hold a value, or setAsc throws NullPointerException.
        ExportData order = viewModel.sortOrder.getValue();
        order.setAsc(isAsc);
        viewModel.sortOrder.setValue(order);
    }
}
