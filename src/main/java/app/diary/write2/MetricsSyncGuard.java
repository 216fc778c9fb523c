package app.diary.write2;

import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.permission.PermissionCallback;

/**
 * target's type depends on the caller. The permission path needs a MoodListFragment, and the
 * critical section needs a ClientHealthMetricsStore.
 */
public final class MetricsSyncGuard implements PermissionCallback, SynchronizationGuard.CriticalSection {
    public final Object target;

    public MetricsSyncGuard(Object target) {
        this.target = target;
    }

    @Override
    public final void onPermissionDenied() {
        MoodListFragment self = (MoodListFragment) target;
        Toast.makeText(self.requireContext(), self.getString(R.string.error_permission), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Object execute() {
        ClientHealthMetricsStore self = (ClientHealthMetricsStore) target;
        // Runs inside the synchronization guard's critical section, so the metrics read is
        // serialized.
        return self.loadClientMetrics();
    }
}
