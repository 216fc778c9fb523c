/*
 * Click handler for the save button of ChangeLanguageDialog (kind 0) and, for any other kind, a
 * button in PolicyActivity that either closes the screen or finishes the first-install step.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;

import java.util.List;

import ui.adapter.LanguageAdapter;

public final class PolicyClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public PolicyClickListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (kind) {
      case 0:
        final ChangeLanguageDialog dialog = (ChangeLanguageDialog) target;
        // The dialog is dismissed first; languageAdapter is still read afterwards to report the
        // choice.
        dialog.dismissAllowingStateLoss();
        if (dialog.languageAdapter != null) {
          final List<Integer> selectedIds = dialog.languageAdapter.getSelectedPositions();
          if (!selectedIds.isEmpty()) {
            // Only the first selected position is reported; with no selection, no callback is
            // made.
            final LanguageAdapter selectedAdapter = dialog.languageAdapter.getItem(selectedIds.get(0));
            dialog.listener.onLanguageSelected(selectedAdapter.language);
          }
        }
        break;
      default:
        final PolicyActivity policyActivity = (PolicyActivity) target;
        // A data extra of true, which SettingsClickListener sets when opening the policy from
        // settings, just closes the screen. Otherwise prefFirstInstall is cleared, SplashActivity
        // starts, and this screen closes.
        if (policyActivity.getIntent() != null && policyActivity.getIntent()
            .getBooleanExtra("data", false)) {
          policyActivity.finish();
        } else {
          policyActivity.preferences.put("prefFirstInstall", false);
          policyActivity.startActivity(new Intent(policyActivity, SplashActivity.class));
          policyActivity.finish();
        }
        break;
    }
  }
}
