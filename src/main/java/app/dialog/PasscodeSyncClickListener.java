/*
 * Click handler whose kind picks the screen. Kind 0 closes ChangeDateRangeDialog, kind 1 opens
 * SetQuestionActivity from the passcode screen, and kind 2 or any other value signs the sync
 * account in or out.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

public final class PasscodeSyncClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public PasscodeSyncClickListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (kind) {
      case 0:
        final ChangeDateRangeDialog dialog = (ChangeDateRangeDialog) target;
        dialog.dismissAllowingStateLoss();
        break;
      case 1:
        final PasscodeActivity activity = (PasscodeActivity) target;
        final Intent setQuestion = new Intent(activity, SetQuestionActivity.class);
        setQuestion.putExtra("data", true);
        // The result comes back to this PasscodeActivity with request code 7.
        activity.startActivityForResult(setQuestion, 7);
        break;

      default:
      case 2:
        final SyncFragment fragment = (SyncFragment) target;
        fragment.signInOrOut();
        break;
    }
  }
}
