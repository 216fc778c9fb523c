/*
 * Shows each message id that ExportTask or ExportResultCallback posts to the view model's
 * errorMessage as a short toast.
 */
package export;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

public final class ToastObserver implements Observer {
    public final ExportFragment fragment;

    public ToastObserver(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // requireContext throws IllegalStateException if the fragment is detached when the message
        // arrives.
        Fragment fragment = this.fragment;
        Integer messageId = (Integer) value;
        // The Integer is a string resource id, as posted by ExportTask and ExportResultCallback.
        Toast.makeText(fragment.requireContext(), messageId.intValue(), Toast.LENGTH_SHORT).show();
    }
}
