/*
 * Drives the sync screen around the last signed-in Google account. createBinding checks twelve
 * views in order, validating the included ads layout without keeping it in the binding.
 * onViewReady obtains a SyncViewModel, observes its loading flag, attaches listeners built around
 * this fragment, and fills the screen through initState. The public methods ask GoogleSignIn for
 * the current account on every call instead of storing it: signInOrOut starts the sign-in
 * activity, whose result returns through onActivityResult, or confirms sign-out; startSync falls
 * back to signing in; updateAccountUi and updateLastSyncTime redraw from the account and the
 * stored sync time.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync;

import app.dialog.ConfirmDialog;
import app.dialog.PasscodeSyncClickListener;
import app.dialog.SetQuestionClickListener;
import app.dialog.SyncCallback;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import app.norvodex.ActivityActionClickListener;

import sync.BaseSyncFragment;
import sync.AutoSyncCheckListener;
import sync.BackupClickListener;
import sync.NavigateUpClickListener;
import sync.SignInFailureListener;
import sync.SignInSuccessListener;
import sync.SignOutCallback;

import java.util.Calendar;

import app.ui.binding.AdsBinding;
import app.ui.binding.SyncBinding;

import app.ads.AppUtils;
import app.ads.DateFormatter;
import utils.SignInOptionsFactory;

import image.ImageLoader;

import viewmodel.ViewModels;

import androidx.viewbinding.ViewBinding;

public class SyncFragment extends BaseSyncFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Public and non-final; this fragment reads its preferences, loadingLiveData and syncManager.
     */
    public SyncViewModel syncViewModel;

    /**
     * The first lookup is a plain View for the included ads layout; it is checked and bound but
     * not passed to SyncBinding, which receives the root plus eleven views.
     */
    @Override
    public final ViewBinding createBinding() {
        View rootView = requireView();
        int id = R.id.ads;
        View adsView = ViewBindings.findChildViewById(rootView, R.id.ads);
        if (adsView != null) {
            // Only validates the included ads layout
            AdsBinding.bind(adsView);
            id = R.id.buttonAction;
            MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
            if (buttonAction != null) {
                id = R.id.buttonAutoSync;
                LinearLayout buttonAutoSync = ViewBindings.findChildViewById(rootView, R.id.buttonAutoSync);
                if (buttonAutoSync != null) {
                    id = R.id.buttonBackup;
                    LinearLayout buttonBackup = ViewBindings.findChildViewById(rootView, R.id.buttonBackup);
                    if (buttonBackup != null) {
                        id = R.id.buttonRestoreData;
                        LinearLayout buttonRestoreData = ViewBindings.findChildViewById(rootView, R.id.buttonRestoreData);
                        if (buttonRestoreData != null) {
                            id = R.id.cardAvatar;
                            CardView cardAvatar = ViewBindings.findChildViewById(rootView, R.id.cardAvatar);
                            if (cardAvatar != null) {
                                id = R.id.imageAvatar;
                                AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, R.id.imageAvatar);
                                if (imageAvatar != null) {
                                    id = R.id.swEnableAutoSync;
                                    SwitchCompat swEnableAutoSync = ViewBindings.findChildViewById(rootView, R.id.swEnableAutoSync);
                                    if (swEnableAutoSync != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.tvAccount;
                                            TextView tvAccount = ViewBindings.findChildViewById(rootView, R.id.tvAccount);
                                            if (tvAccount != null) {
                                                id = R.id.tvAvatarName;
                                                TextView tvAvatarName = ViewBindings.findChildViewById(rootView, R.id.tvAvatarName);
                                                if (tvAvatarName != null) {
                                                    id = R.id.tvLastBackup;
                                                    TextView tvLastBackup = ViewBindings.findChildViewById(rootView, R.id.tvLastBackup);
                                                    if (tvLastBackup != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // cast requires the layout root to be a
                                                        // LinearLayout.
                                                        return new SyncBinding((LinearLayout) rootView, buttonAction, buttonAutoSync, buttonBackup, buttonRestoreData, cardAvatar, imageAvatar, swEnableAutoSync, toolbar, tvAccount, tvAvatarName, tvLastBackup);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first view that came back null; for example, a missing tvAccount leaves id
        // at R.id.tvAccount.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public SyncFragment() {
        super(R.layout.fragment_sync);
    }

    @Override
    public final void onViewReady() {
        // syncViewModel is assigned only here, so every method that reads it must run after
        // onViewReady.
        syncViewModel = ViewModels.get(this, SyncViewModel.class);
        // observeLoading receives the view model's LiveData and runs before any listener below is
        // attached.
        observeLoading(syncViewModel.loadingLiveData);

        ((SyncBinding) binding).toolbar.setNavigationOnClickListener(new NavigateUpClickListener(this));
        ((SyncBinding) binding).swEnableAutoSync.setOnCheckedChangeListener(new AutoSyncCheckListener(this));
        ((SyncBinding) binding).buttonAction.setOnClickListener(new PasscodeSyncClickListener(this, 2));
        ((SyncBinding) binding).buttonBackup.setOnClickListener(new BackupClickListener(this));
        ((SyncBinding) binding).buttonRestoreData.setOnClickListener(new ActivityActionClickListener(this, 1));
        ((SyncBinding) binding).buttonAutoSync.setOnClickListener(new SetQuestionClickListener(this, 2));

        // Runs last because it reads syncViewModel.preferences and the binding, and its setChecked
        // call notifies AutoSyncCheckListener, attached above, whenever the stored value differs
        // from the switch state.
        initState();
    }

    public final void signInOrOut() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        if (account == null) {
            // The client is built with the options from SignInOptionsFactory, so sign-in uses
            // whatever options that factory supplies.
            Intent signInIntent = GoogleSignIn.getClient(requireContext(), SignInOptionsFactory.getSignInOptions()).getSignInIntent();
            // Request code 10 is passed along, but onActivityResult reads the account from the
            // returned Intent without comparing codes.
            startActivityForResult(signInIntent, 10);
        } else {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(requireContext());
            builder.message = getString(R.string.msg_sign_out);
            builder.callback = new SignOutCallback(this);
            ConfirmDialog dialog = builder.build();
            // The dialog is shown through the child fragment manager, so it belongs to this
            // fragment rather than to the activity.
            dialog.show(getChildFragmentManager());
        }
    }

    /**
     * Without an account, this only starts sign-in, so the sync itself needs a second call once an
     * account exists.
     */
    public final void startSync() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        if (account == null) {
            signInOrOut();
        } else {
            // loading is set before the sync call so the observer registered in onViewReady sees it
            // first.
            syncViewModel.loadingLiveData.setValue(Boolean.TRUE);
            // SyncCallback is built around this fragment; this method never sets loading back to
            // false.
            syncViewModel.syncManager.startSync(new SyncCallback(this));
        }
    }

    public final void updateAccountUi() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(requireContext());
        // With an account, the email, the sign-out label and either the photo or an initial are
        // shown, and the three rows are enabled. Without one, the header returns to the no-account
        // text, no image and a transparent card, and the three rows are disabled. buttonAction is
        // not disabled in either branch; it only switches between the sign-out and sign-in labels.
        if (account != null) {
            ((SyncBinding) binding).tvAccount.setText(account.getEmail());
            ((SyncBinding) binding).buttonAction.setText(R.string.signout);
            // Any exception while loading the photo or setting the avatar lands in the catch,
            // which repeats the colour-and-initial path so the card still shows something.
            try {
                if (account.getPhotoUrl() != null) {
                    ImageLoader.load(((SyncBinding) binding).imageAvatar, account.getPhotoUrl());
                } else {
                    ((SyncBinding) binding).cardAvatar.setCardBackgroundColor(AppUtils.resolveThemeAttr(requireContext(), R.attr.colorPrimary));
                    // TextUtils.isEmpty is true for null as well as "", so substring(0, 1) runs
                    // only on a name with at least one character; a display name "Reader" shows
                    // "R".
                    if (!TextUtils.isEmpty(account.getDisplayName())) {
                        ((SyncBinding) binding).tvAvatarName.setText(account.getDisplayName().substring(0, 1));
                    }
                }

            } catch (Exception e) {
                ((SyncBinding) binding).cardAvatar.setCardBackgroundColor(AppUtils.resolveThemeAttr(requireContext(), R.attr.colorPrimary));
                if (!TextUtils.isEmpty(account.getDisplayName())) {
                    ((SyncBinding) binding).tvAvatarName.setText(account.getDisplayName().substring(0, 1));
                }
            }
            ((SyncBinding) binding).buttonAutoSync.setEnabled(true);
            ((SyncBinding) binding).buttonBackup.setEnabled(true);
            ((SyncBinding) binding).buttonRestoreData.setEnabled(true);
        } else {
            ((SyncBinding) binding).tvAccount.setText(getString(R.string.backup_no_account_name));
            ((SyncBinding) binding).buttonAction.setText(R.string.signin);
            ((SyncBinding) binding).imageAvatar.setImageResource(0);
            ((SyncBinding) binding).tvAvatarName.setText("");
            ((SyncBinding) binding).cardAvatar.setCardBackgroundColor(Color.TRANSPARENT);
            ((SyncBinding) binding).buttonAutoSync.setEnabled(false);
            ((SyncBinding) binding).buttonBackup.setEnabled(false);
            ((SyncBinding) binding).buttonRestoreData.setEnabled(false);
        }
    }

    /**
     * The stored value is treated as epoch milliseconds.
     */
    public final void updateLastSyncTime() {
        long lastSyncTime = syncViewModel.preferences.getLong("prefLastSync");
        // Zero or a negative value means no sync has been recorded and shows the no_sync text; any
        // positive value is formatted as a time.
        if (lastSyncTime <= 0) {
            ((SyncBinding) binding).tvLastBackup.setText(getString(R.string.no_sync));
        } else {
            // Calendar.getInstance uses the device's default time zone, so the same stored
            // milliseconds can show different times in different zones. The pattern below asks for
            // a 12-hour time with an AM/PM marker, followed by day/month/year.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastSyncTime);
            ((SyncBinding) binding).tvLastBackup.setText(DateFormatter.format(calendar, "hh:mm aaa dd/MM/yyyy"));
        }
    }

    /**
     * prefAutoSync defaults to false, so the switch is off when the key is unset.
     */
    private void initState() {
        ((SyncBinding) binding).swEnableAutoSync.setChecked(syncViewModel.preferences.getBoolean("prefAutoSync", false));
        updateLastSyncTime();
        updateAccountUi();
    }

    /**
     * Called for any activity result. super runs first; then the account is read from the returned
     * Intent as a Task whose success and failure listeners are each built around this fragment.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(new SignInSuccessListener(this))
                .addOnFailureListener(new SignInFailureListener(this));
    }

}
