/*
 * Click handler whose kind picks the screen. Kind 0 closes ChangeLanguageDialog, kind 1 saves or
 * checks the recovery answer in SetQuestionActivity, and kind 2 or any other value toggles sync in
 * SyncFragment.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

import app.ui.binding.SetQuestionBinding;
import app.ui.binding.SyncBinding;
import purchase.PurchaseFlow;

public final class SetQuestionClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public SetQuestionClickListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (kind) {
      case 0:
        final ChangeLanguageDialog dialog = (ChangeLanguageDialog) target;
        dialog.dismissAllowingStateLoss();
        break;
      case 1:
        final SetQuestionActivity activity = (SetQuestionActivity) target;
        final String answer = ((SetQuestionBinding) activity.binding).answerInput.getText().toString();
        // An empty answer shows an error toast and keeps the screen open.
        if (TextUtils.isEmpty(answer)) {
          Toast.makeText(activity, R.string.error_anwer_empty, Toast.LENGTH_SHORT).show();
          return;
        }
        // In forgot mode the answer is compared, ignoring case, with the stored
        // prefPassCodeAnswer, and a mismatch keeps the screen open. On a match, prefPasscode
        // becomes 00000, a toast shows that code, and RESULT_OK goes back to the caller.
        if (activity.forgotMode) {
          final String correctAnwer = activity.sharePref.get("prefPassCodeAnswer", "", String.class);
          if (!answer.equalsIgnoreCase(correctAnwer)) {
            Toast.makeText(activity, R.string.error_anwer_not_correct, Toast.LENGTH_SHORT).show();
            return;
          }
          activity.sharePref.put("prefPasscode", "00000");
          Toast.makeText(activity, activity.getString(R.string.forgot_passcode_success, "00000"),
              Toast.LENGTH_SHORT).show();
          activity.setResult(Activity.RESULT_OK);
        } else {
          // Outside forgot mode, the question is stored as its spinner position, together with the
          // answer as typed.
          activity.sharePref.put("prefPassCodeQuestion",
              ((SetQuestionBinding) activity.binding).questionSpinner.getSelectedItemPosition());
          activity.sharePref.put("prefPassCodeAnswer", answer);
          Toast.makeText(activity, R.string.plock_set_answer_success, Toast.LENGTH_SHORT).show();
        }
        // Both successful paths close the screen; the early returns above skip this step.
        activity.finish();
        break;
      default:
      case 2:
        final SyncFragment syncFragment = (SyncFragment) target;
        // Without any purchase, the switch is left untouched and PremiumActivity opens instead.
        if (!PurchaseFlow.hasAnyPurchase()) {
          PremiumActivity.start(syncFragment.requireContext());
        } else {
          final SyncBinding binding = (SyncBinding) syncFragment.binding;
          binding.syncSwitch.setChecked(!binding.syncSwitch.isChecked());
        }
        break;
    }
  }
}
