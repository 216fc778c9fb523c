/*
 * Reacts to the write view model's permission request flag: a true value runs FragmentAction with
 * code 1, directly from API 29 and otherwise through a WRITE_EXTERNAL_STORAGE request; false
 * values do nothing.
 */
package app.diary.write2;

import android.os.Build;

import androidx.lifecycle.Observer;

import actions.FragmentAction;
import permission.PermissionRequest2;
import permission.DeniedActionCallback;

public final class PermissionObserver implements Observer {
    public final WriteDiaryFragment2 fragment;

    public PermissionObserver(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean requested = (Boolean) value;
        if (requested.booleanValue()) {
            // From API 29 the export is saved through MediaStore, which needs no permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                new FragmentAction(fragment, 1).run();
                return;
            }
            // Below API 29 the same FragmentAction is passed to onExplain, and a denial goes to
            // DeniedActionCallback wrapping MetricsSyncGuard.
            PermissionRequest2 request = PermissionRequest2.create(fragment);
            request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.onExplain(new FragmentAction(fragment, 1));
            request.deniedCallback = new DeniedActionCallback(new MetricsSyncGuard(fragment));
            request.request();
        }
    }
}
