/*
 * Fixes the listener type to Object, so subclasses choose no listener type and only pass a layout
 * id.
 */
package base;

/**
 * Dialog base without a listener, for the loading dialog.
 */
public abstract class BaseProgressDialog extends BaseBindingDialogFragment<Object> {

    public BaseProgressDialog(int layoutRes) {
        super(layoutRes);
    }
}
