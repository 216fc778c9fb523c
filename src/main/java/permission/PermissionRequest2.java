/*
 * Builds one permission request step by step. The fragment supplies the context, addPermission
 * collects names, onExplain or the public fields set the outcomes, and start runs the request.
 * Dexter reports once for the whole set, and the listener reads the callback fields only when that
 * report arrives, so they can be set any time before then.
 */
package permission;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions over Dexter for a fragment. When every permission is granted the
 * granted action runs (grantedCallback, or callback as the image picker names it, or the action
 * given to onExplain); otherwise deniedCallback is told. The callers' names for the same steps:
 * create / from, start / execute / request.
 */
public final class PermissionRequest2 {
    public final Fragment fragment;
    /**
     * Names build up across addPermission calls, and duplicates are kept.
     */
    public final List<String> permissions = new ArrayList<>();
    public PermissionCallback grantedCallback;
    public PermissionCallback callback;
    /**
     * No method here sets callback or deniedCallback; callers assign these public fields directly.
     */
    public DeniedActionCallback deniedCallback;

    public PermissionRequest2(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionRequest2 create(Fragment fragment) {
        return new PermissionRequest2(fragment);
    }

    public static PermissionRequest2 from(Fragment fragment) {
        return create(fragment);
    }

    public PermissionRequest2 addPermission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** The action to run once the permissions are granted. */
    public PermissionRequest2 onExplain(Runnable action) {
        // Replaces any earlier grantedCallback. This is the nested PermissionCallback class that
        // wraps a Runnable, not the interface of the permission package.
        grantedCallback = new PermissionCallback(action);
        return this;
    }

    public void start() {
        // requireContext throws IllegalStateException when the fragment is not attached, so start
        // must be called while it is.
        Dexter.withContext(fragment.requireContext())
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // grantedCallback wins when both are set; with neither set, a full grant
                        // does nothing.
                        PermissionCallback granted = grantedCallback != null ? grantedCallback : callback;
                        // One refusal among several counts as a denial: camera granted with
                        // storage refused runs the denied side.
                        if (report.areAllPermissionsGranted()) {
                            if (granted != null) {
                                granted.action.run();
                            }
                        } else if (deniedCallback != null) {
                            // With no deniedCallback, a refusal is dropped.
                            deniedCallback.callback.onPermissionDenied();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Asks again; the system dialog is the explanation.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * execute and request only forward to start.
     */
    public void execute() {
        start();
    }

    public void request() {
        start();
    }

    /**
     * The granted side: runs action.
     */
    public static final class PermissionCallback {
        public final Runnable action;

        public PermissionCallback(Runnable action) {
            this.action = action;
        }
    }
}
