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
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        Integer num = (Integer) obj;
        // A duration of 0 is Toast.LENGTH_SHORT. The Integer is a string resource id, as posted by
        // ExportTask and ExportResultCallback.
        Toast.makeText(fragment.requireContext(), num.intValue(), 0).show();
    }
}
