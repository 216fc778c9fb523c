/*
 * Handles a click on the toolbar navigation; the kind fixed at construction picks the action, and
 * host is the fragment that navigates.
 */
package notifications;

import android.view.View;

import app.ui.BaseFragment;

/**
 * Toolbar navigation of the notification settings screen: kind 0 goes back up.
 */
public final class BackClickListener implements View.OnClickListener {
    public final BaseFragment host;
    public final int kind;

    public BackClickListener(BaseFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 makes the click do nothing.
        if (kind == 0) {
            host.navigateUp();
        }
    }
}
