/*
 * Reports descending order (false) to the ChangeOrderDialog's callback and then dismisses the
 * dialog; the callback is not checked, so it must be non-null.
 */
package app.dialog;

import android.view.View;

public final class DescendingOrderClickListener implements View.OnClickListener {
    public final ChangeOrderDialog dialog;

    public DescendingOrderClickListener(final ChangeOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.callback.onOrderSelected(false);
        dialog.dismissAllowingStateLoss();
    }
}
