/*
 * Click handler whose kind picks the screen. Kind 0 closes PickSingleDateDialog, kind 1 opens the
 * sort-order dialog from ExportFragment, and kind 2 or any other value opens PolicyActivity from
 * settings.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import model.ExportData;
import export.SortOrderListener;

public final class SettingsClickListener implements View.OnClickListener {

  public final int kind;
  public final Fragment target;

  public SettingsClickListener(final Fragment target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (kind) {
      // An unknown kind falls through into the settings branch.
      default:
      case 2:
        final SettingFragment settingFragment = (SettingFragment) target;
        final Context context = settingFragment.requireContext();
        final Intent policyIntent = new Intent(context, PolicyActivity.class);
        // This extra makes PolicyClickListener simply finish PolicyActivity, instead of clearing
        // prefFirstInstall and starting SplashActivity.
        policyIntent.putExtra("data", true);
        context.startActivity(policyIntent);
        break;
      case 1:
        final ExportFragment exportFragment = (ExportFragment) target;
        // The view model's current sort order seeds the dialog, and SortOrderListener carries the
        // new choice back to the export fragment.
        final ExportData exportData = exportFragment.exportViewModel.sortOrder.getValue();
        final ChangeOrderDialog sortingAlertDialog = new ChangeOrderDialog();
        sortingAlertDialog.settings = exportData;
        sortingAlertDialog.callback = new SortOrderListener(exportFragment);
        // Shown on the child fragment manager, so the dialog belongs to the export fragment.
        sortingAlertDialog.show(exportFragment.getChildFragmentManager());
        break;
      case 0:
        final PickSingleDateDialog dialog = (PickSingleDateDialog) target;
        dialog.dismissAllowingStateLoss();
        break;
    }
  }
}
