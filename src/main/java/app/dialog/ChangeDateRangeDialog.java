/*
 * Shows every DateRangeItem in a selectable list and preselects the value held in selectedRange.
 * bindViews looks up the cancel button and the RecyclerView, then builds the list. It wires cancel
 * to dismiss through PasscodeSyncClickListener kind 0. It attaches a DateRangeItemListener, which
 * reports a newly tapped range to the OnRangeSelectedListener and closes the dialog. onStart
 * stretches the window to full width.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import recycler.ImageModel;
import base.BaseBindingDialogFragment;
import app.ui.binding.RecyclerBinding;
import model.DateRangeItem;
import ui.adapter.DateRangeAdapter;
import androidx.viewbinding.ViewBindings;

public class ChangeDateRangeDialog extends
    BaseBindingDialogFragment<ChangeDateRangeDialog.OnRangeSelectedListener> {

  public RecyclerBinding binding;
  public ImageModel<DateRangeAdapter> adapter;
  /**
   * Set this before bindViews runs so that a row is preselected; when it is null, no enum value
   * matches and no row is preselected.
   */
  public DateRangeItem selectedRange;

  @Override
  public final void bindViews() {
    final View bindingView = requireView();
    // missingId moves forward before each lookup, so the exception at the end names the first view
    // that was not found. For example, if the cancel button is present and the RecyclerView is
    // absent, the message names recyclerView.
    int missingId = R.id.buttonCancel;
    final MaterialButton cancelButton =
        (MaterialButton) ViewBindings.findChildViewById(bindingView, R.id.buttonCancel);
    if (cancelButton != null) {
      missingId = R.id.recyclerView;
      final RecyclerView recyclerView =
          (RecyclerView) ViewBindings.findChildViewById(bindingView, R.id.recyclerView);
      if (recyclerView != null) {
        binding = new RecyclerBinding((FrameLayout) bindingView, cancelButton, recyclerView);
        cancelButton.setOnClickListener(new PasscodeSyncClickListener(this, 0));
        final List<DateRangeAdapter> adapters = new ArrayList<>();
        final DateRangeItem[] values = DateRangeItem.values();
        // Stays -1 when no DateRangeItem equals selectedRange.
        int selectedIndex = -1;
        for (int i = 0, valuesLength = values.length; i < valuesLength; i++) {
          final DateRangeItem item = values[i];
          adapters.add(new DateRangeAdapter(item));
          if (item == selectedRange) {
            selectedIndex = i;
          }
        }
        final ImageModel<DateRangeAdapter> adapter = new ImageModel<>(adapters, false);
        adapter.mode = 1;
        adapter.addListener(new DateRangeItemListener(this));
        // Kept in the field because DateRangeItemListener reads the adapter back from this dialog.
        this.adapter = adapter;
        if (selectedIndex != -1) {
          adapter.addSelection(selectedIndex);
        }
        binding.recyclerView.setAdapter(this.adapter);
        return;
      }
    }
    final String resourceName = bindingView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ChangeDateRangeDialog() {
    super(R.layout.dialog_change_date_range);
  }

  @Override
  public final void onStart() {
    super.onStart();
    final Dialog dialog = getDialog();
    if (dialog != null) {
      // Runs after super.onStart so the dialog window exists; the window gets full width, and its
      // height fits the content.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  public interface OnRangeSelectedListener {
    void onRangeTypeSelected(final DateRangeItem selected);
  }
}
