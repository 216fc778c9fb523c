package dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

/**
 * Settings "more apps": opens the developer's page in the store app, or on the store's web site
 * when no store app handles it. DEVELOPER_ID is a placeholder for the store's developer id.
 */
public final class RateClickListener implements View.OnClickListener {
    public static final String DEVELOPER_ID = "DEVELOPER_ID";

    public final int kind;
    public final SettingFragment fragment;

    public RateClickListener(SettingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.requireContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + DEVELOPER_ID));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=" + DEVELOPER_ID)));
        }
    }
}
