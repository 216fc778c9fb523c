/*
 * Its one method is called with no detail about which permission was refused.
 */
package permission;

/**
 * Told when a runtime permission request is refused.
 */
public interface PermissionCallback {
    void onPermissionDenied();
}
