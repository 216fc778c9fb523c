/*
 * Fragment LiveData observer that switches on type. With type 0, the value is a Boolean loading
 * flag and the fragment's progress dialog is replaced. With any other type, the value is a
 * Calendar shown as the end date on an ExportFragment. BaseFragment.observeLoading creates it with
 * type 0.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.ads.DateFormatter;
import app.dialog.ProgressDialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

import java.util.Calendar;

/**
 * Serves two fragment events. The casts of value and fragment must match the type passed in.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Raw BaseFragment, so the other branch can cast it to ExportFragment.
     */
    public final BaseFragment fragment;
    // 0 toggles the progress dialog; any other value shows the picked export date.
    public final int type;

    public LiveDataObserver(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.type) {
            case 0:
                Boolean isLoading = (Boolean) value;
                DialogFragment dialogFragment = fragment.progressDialog;
                // Any dialog still showing is dismissed first. A true after a true therefore
                // leaves one dialog, and a false only dismisses.
                if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                    // dismissAllowingStateLoss avoids an exception when the fragment's state has
                    // already been saved.
                    dialogFragment.dismissAllowingStateLoss();
                }
                // In the observeLoading path, SingleEventObserver passes only non-null values, so
                // this unboxing gets a real Boolean.
                if (isLoading) {
                    fragment.progressDialog = new ProgressDialog();
                    // showNow adds the dialog right away, so on the next change getDialog finds it
                    // and can dismiss it.
                    fragment.progressDialog.showNow(fragment.getChildFragmentManager(), "ProgressDialog");
                    break;
                }
                break;
            default:
                ExportFragment exportFragment = (ExportFragment) this.fragment;
                Calendar calendar = (Calendar) value;
                // Passes the pattern dd/MMM/yyyy to DateFormatter: the day and year as digits, and
                // the month as its short name.
                exportFragment.binding.tvEndDate.setText(DateFormatter.format(calendar, "dd/MMM/yyyy"));
                break;
        }
    }
}
