/*
 * Click listener whose type picks the target class and the action. Type 0 closes an ExportDialog
 * and reports the PDF choice. Any other value opens the store's subscription management page for
 * the active product from a PremiumActivity.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import purchase.PurchaseFlow;

public final class ExportPdfClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ExportPdfClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ExportDialog exportDialog = (ExportDialog) this.target;
                exportDialog.dismissAllowingStateLoss();
                if (exportDialog.callback != null) {
                    exportDialog.callback.onPdfClick();
                }
                break;
            }
            default: {
                // Opens the Play Store page for managing the active subscription
                Context context = (PremiumActivity) this.target;
                // A null or empty product ID skips the whole step, so nothing happens on click.
                String sku = PurchaseFlow.getActiveSku();
                if (!TextUtils.isEmpty(sku)) {
                    try {
                        // The view intent's URL carries the product ID and this app's package name
                        // as query parameters. Any exception while starting it, such as no app
                        // able to handle the intent, is caught and shown as a short toast.
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku
                                        + "&package=" + context.getPackageName())));
                    } catch (Exception e) {
                        Toast.makeText(context, "Error open manager purchased!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
