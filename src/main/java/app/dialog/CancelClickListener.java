/*
 * Dismisses the PickDateRangeDialog given as target, whatever kind holds; dismissAllowingStateLoss
 * avoids a failure when the click lands after the dialog's state is saved.
 */
package app.dialog;

import android.view.View;

/**
 * Cancel button of a dialog; kind 0 closes a PickDateRangeDialog without picking a date.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((PickDateRangeDialog) target).dismissAllowingStateLoss();
    }
}
