/*
 * Click handler whose action depends on kind. Kind 0 closes a SetQuestionActivity, and any other
 * value starts a sync on a SyncFragment. The target must match the kind or the cast throws
 * ClassCastException.
 */
package app.norvodex;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts target to the type that kind expects.
        switch (kind) {
            case 0: {
                SetQuestionActivity activity = (SetQuestionActivity) this.target;
                activity.finish();
                return;
            }
            default: {
                SyncFragment fragment = (SyncFragment) this.target;
                fragment.startSync();
            }
        }
    }
}
