/*
 * Wraps the PermissionCallback on which PermissionRequest2 calls onPermissionDenied when a request
 * is refused.
 */
package permission;

/**
 * The denied side of a PermissionRequest2: hands the refusal to its PermissionCallback.
 */
public final class DeniedActionCallback {
    public final PermissionCallback callback;

    public DeniedActionCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
