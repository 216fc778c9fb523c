/*
 * Only passes the layout id through, so a subclass behaves exactly like a
 * BaseBindingDialogFragment subclass.
 */
package base;

/**
 * The same dialog base as BaseBindingDialogFragment, under the name some dialogs use.
 */
public abstract class BaseCallbackDialog<L> extends BaseBindingDialogFragment<L> {

    public BaseCallbackDialog(int layoutRes) {
        super(layoutRes);
    }
}
