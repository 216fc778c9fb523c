/*
 * One click handler serving three screens, with the branch chosen by kind. Kind 0 on the mood
 * tooltip opens the mood-style screen and closes the tooltip. Kind 1 on ChangeMoodStyleFragment
 * navigates back. Any other kind on PolicyActivity opens the policy document in a viewer app.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;

import app.diary.write2.WriteDiaryFragment2;

public final class ChangeMoodClickListener implements View.OnClickListener {

  /**
   * Selects the branch; target must have the type that the branch casts to, or the click throws
   * ClassCastException.
   */
  public final int kind;
  public final Object target;

  public ChangeMoodClickListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (kind) {
      case 0:
        final MoodPickerView moodPickerView = (MoodPickerView) target;
        ((WriteDiaryFragment2.MoodPickerCallback) moodPickerView.listener).fragment.navigateTo(
            R.id.toChangeMood);
        // Navigation starts before the tooltip is dismissed; presenter must already be set on the
        // MoodPickerView by this point.
        moodPickerView.presenter.dismiss();
        break;
      case 1:
        final ChangeMoodStyleFragment fragment = (ChangeMoodStyleFragment) target;
        fragment.navigateUp();
        break;
      default:
        final PolicyActivity policyActivity = (PolicyActivity) target;
        policyActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://docs.google.com/document/d/e/POLICY_DOCUMENT_ID/pub")));
        break;
    }
  }
}
