package app.diary.write2;

import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import permission.PermissionCallback;

/**
 * Told when the write page's storage permission is denied; target is that WriteDiaryFragment2.
 */
public final class MetricsSyncGuard implements PermissionCallback {
    public final Object target;

    public MetricsSyncGuard(Object target) {
        this.target = target;
    }

    @Override
    public final void onPermissionDenied() {
        WriteDiaryFragment2 self = (WriteDiaryFragment2) target;
        Toast.makeText(self.requireContext(), self.getString(R.string.error_permission), Toast.LENGTH_SHORT).show();
    }
}
