/*
 * Holds the backup and sync screen's views: the action button, three tappable rows, the avatar
 * card and image, the auto-sync switch, the toolbar and three labels. The constructor takes twelve
 * views and fills thirteen fields, since the switch is stored under two names. getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_sync, built by SyncFragment.createBinding. SetQuestionClickListener reads
 * the auto-sync switch as syncSwitch: the same view as swEnableAutoSync.
 */
public final class SyncBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton buttonAction;
    public final LinearLayout buttonAutoSync;
    public final LinearLayout buttonBackup;
    public final LinearLayout buttonRestoreData;
    public final CardView cardAvatar;
    public final AppCompatImageView imageAvatar;
    public final SwitchCompat swEnableAutoSync;
    public final SwitchCompat syncSwitch;
    public final MaterialToolbar toolbar;
    public final TextView tvAccount;
    public final TextView tvAvatarName;
    public final TextView tvLastBackup;

    /**
     * Arguments are stored in the order given. buttonAutoSync, buttonBackup and buttonRestoreData
     * share a type, so passing them out of order compiles but leaves each field naming the wrong
     * row.
     */
    public SyncBinding(LinearLayout rootView, MaterialButton buttonAction, LinearLayout buttonAutoSync, LinearLayout buttonBackup, LinearLayout buttonRestoreData, CardView cardAvatar, AppCompatImageView imageAvatar, SwitchCompat swEnableAutoSync, MaterialToolbar toolbar, TextView tvAccount, TextView tvAvatarName, TextView tvLastBackup) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonAutoSync = buttonAutoSync;
        this.buttonBackup = buttonBackup;
        this.buttonRestoreData = buttonRestoreData;
        this.cardAvatar = cardAvatar;
        this.imageAvatar = imageAvatar;
        this.swEnableAutoSync = swEnableAutoSync;
        // syncSwitch is the same SwitchCompat as swEnableAutoSync, so isChecked gives the same
        // answer through either name. A checked-change listener set through one name also replaces
        // one set through the other.
        this.syncSwitch = swEnableAutoSync;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvAvatarName = tvAvatarName;
        this.tvLastBackup = tvLastBackup;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
