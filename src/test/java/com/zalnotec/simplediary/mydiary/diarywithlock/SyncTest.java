/*
 * Exercises sync end to end. Each test starts a local Drive server and points the app at it
 * through the drive.rootUrl system property. It then works the sync screen as a user would: it
 * reaches the screen from the home toolbar, signs in through the sign-in activity and clicks rows.
 * Helpers create entries with fixed creation times, watch prefLastSync and a toast to tell when a
 * sync has finished, and rewrite Drive's dataSync.json directly to act as another install. Results
 * are checked in the local database and files and in what DriveHelper downloads back from the
 * server.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DriveHelper;
import app.dialog.ConfirmDialog;
import app.ui.binding.SyncBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.api.services.drive.standin.DriveStandInServer;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import files.FileHelper;
import json.AttrMapper;
import model.DataSnapshot;
import model.DeletedItem;
import model.DiaryEntry;
import model.FileAttribute;
import model.ItemType;
import model.OtherAttribute;
import prefs.PrefsManager;
import purchase.ProductIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import utils.SignInOptionsFactory;

public class SyncTest extends AppTest {
    /**
     * Small fixed byte array written as image content; tests compare it byte for byte after upload
     * or restore.
     */
    static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    DriveStandInServer drive;
    MainActivity main;

    @Before
    public void startDrive() throws Exception {
        // The server's root URL is read back from it rather than fixed, and it is exported before
        // any test opens the sync screen.
        drive = DriveStandInServer.start(0);
        System.setProperty("drive.rootUrl", drive.rootUrl());
    }

    @After
    public void stopDrive() {
        drive.stop();
        // Clearing the property after stopping keeps a later test from reaching a server that is
        // no longer running.
        System.clearProperty("drive.rootUrl");
    }

    static PrefsManager prefs() {
        return App.instance.preferences;
    }

    /** Home → settings (toolbar menu) → sync, as a user goes. */
    SyncFragment openSync() {
        main = startMain();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuSettings, 0);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.buttonSync).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment is read only after the looper is idled, so the sync screen has replaced the
        // settings screen.
        return (SyncFragment) currentFragment(main);
    }

    static SyncBinding views(SyncFragment sync) {
        return (SyncBinding) sync.binding;
    }

    /** Clicks "sign in"; the sign-in screen it opens signs in the local account and hands it back. */
    void signIn(SyncFragment sync) {
        views(sync).buttonAction.performClick();
        ShadowActivity shadow = shadowOf(main);
        // Taking the started request consumes it from main's shadow, so each sign-in must read it
        // exactly once.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, request).create().get();
        // The hub's result code and intent are delivered back to main, which is how the fragment
        // learns of the signed-in account.
        shadow.receiveResult(request, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // The progress dialog shows until Drive's folders are ready.
        assertNotNull(sync.getChildFragmentManager().findFragmentByTag("ProgressDialog"));
        // Waiting for the dialog to go means the Drive folder ids are stored before any row is
        // clicked.
        waitUntil(() -> sync.getChildFragmentManager().findFragmentByTag("ProgressDialog") == null);
    }

    /** Clicks a sync row and waits for the result to be shown. */
    static void sync(SyncFragment sync, int row) {
        // The old sync time is captured first, so the wait below only ends once this click has
        // written a newer one.
        long before = prefs().getLong("prefLastSync");
        // Resetting toasts means an earlier success toast cannot satisfy the wait.
        ShadowToast.reset();
        sync.requireView().findViewById(row).performClick();
        // Both conditions are needed: the time shows the sync stored its result, and the toast
        // shows it reported back to the screen.
        waitUntil(() -> prefs().getLong("prefLastSync") > before && ShadowToast.getLatestToast() != null);
        assertEquals(sync.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    static DiaryEntry entry(long createdAt, String text, String imagePath) throws Exception {
        DiaryEntry entry = DiaryEntry.createDefault(App.instance, createdAt);
        // The creation time is set explicitly, so entries sort and match by these fixed times;
        // deletions on Drive are keyed by them.
        entry.setCreatedAt(createdAt);
        entry.setContent(new OtherAttribute(text));
        if (imagePath != null) {
            // The image bytes are written to disk before the entry points at the path, so a backup
            // finds a real file to upload.
            Files.write(new File(imagePath).toPath(), IMAGE);
            entry.getAttrs().add(new FileAttribute(imagePath, 4, 3));
        }
        repository().database.diaryDao().insert(entry);
        return entry;
    }

    static ConfirmDialog confirmDialog(Fragment screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                return (ConfirmDialog) f;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    static List<DiaryEntry> entries() {
        List<DiaryEntry> list = repository().loadDiaries().getDiaries();
        // Sorting by creation time fixes the order: index 0 is the 1_780_000_000_000 entry ("first
        // day") and index 1 the 1_780_100_000_000 one ("second day").
        list.sort(Comparator.comparingLong(DiaryEntry::getCreatedAt));
        return list;
    }

    /** What a second install starts with: no entries, no files, no settings, nobody signed in. */
    static void secondInstall() {
        for (DiaryEntry e : entries()) {
            repository().database.diaryDao().deleteById(e.getId());
        }
        repository().database.deletedDiaryDao().clear();
        // Only the files inside images are removed, which relies on that folder existing after an
        // earlier backup wrote an image there.
        for (File f : new File(App.instance.getFilesDir(), "images").listFiles()) {
            f.delete();
        }
        // commit writes synchronously, so the folder ids and last sync time are gone before the
        // next sign-in.
        prefs().preferences.edit().clear().commit();
        // Signing out makes the next openSync start from the signed-out state.
        GoogleSignIn.getClient(App.instance, SignInOptionsFactory.getSignInOptions()).signOut();
    }

    /** Puts data in place of Drive's dataSync.json, as another install's upload does. */
    static void replaceDriveData(DriveHelper helper, String folder, String data) throws Exception {
        // The old file is deleted first, so findFile afterwards sees a single dataSync.json
        // holding the new data.
        helper.driveService.files().delete(helper.findFile("dataSync.json", folder).getId()).execute();
        helper.uploadFile(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)), "dataSync.json", folder);
    }

    /** Backs up two entries, one with an image, from a first install. */
    String backUpTwoEntries() throws Exception {
        // The path comes from FileHelper, so the image sits where the app keeps images; only its
        // name is returned, since it is the same on Drive.
        String image = new FileHelper(App.instance).createFile(".png").getPath();
        entry(1_780_000_000_000L, "first day", image);
        entry(1_780_100_000_000L, "second day", null);
        SyncFragment sync = openSync();
        signIn(sync);
        sync(sync, R.id.buttonBackup);
        return new File(image).getName();
    }

    @Test
    public void signInShowsTheAccountAndEnablesTheRows() {
        SyncFragment sync = openSync();
        assertEquals(sync.getString(R.string.backup_no_account_name), views(sync).tvAccount.getText().toString());
        assertFalse(views(sync).buttonBackup.isEnabled());
        assertFalse(views(sync).buttonRestoreData.isEnabled());
        assertFalse(views(sync).buttonAutoSync.isEnabled());

        signIn(sync);
        assertEquals("diary.user@localhost", views(sync).tvAccount.getText().toString());
        assertEquals("D", views(sync).tvAvatarName.getText().toString());
        assertEquals(sync.getString(R.string.signout), views(sync).buttonAction.getText().toString());
        assertTrue(views(sync).buttonBackup.isEnabled());
        assertTrue(views(sync).buttonRestoreData.isEnabled());
        assertTrue(views(sync).buttonAutoSync.isEnabled());
        // The app's folder and its files subfolder are made on Drive once.
        assertFalse(prefs().getString("prefFolderId", "").isEmpty());
        assertFalse(prefs().getString("prefSubFolderId", "").isEmpty());
    }

    @Test
    public void backupPutsTheDataTheConfigAndTheImageOnDrive() throws Exception {
        String imageName = backUpTwoEntries();
        SyncFragment sync = (SyncFragment) currentFragment(main);
        // After a backup the last-backup text no longer shows the no_sync placeholder.
        assertNotEquals(sync.getString(R.string.no_sync), views(sync).tvLastBackup.getText().toString());

        DriveHelper helper = sync.syncViewModel.backupHelper;
        String folder = prefs().getString("prefFolderId", "");
        String data = FileHelper.readText(helper.downloadFile("dataSync.json", folder));
        // The data text is passed as the message, so a failure prints what Drive actually holds.
        assertTrue(data, data.contains("first day") && data.contains("second day"));
        assertNotNull(helper.findFile("configSync.json", folder));
        // The image goes into the files subfolder under its local name, with its bytes intact.
        assertArrayEquals(IMAGE, helper.downloadFile(imageName, prefs().getString("prefSubFolderId", "")).readAllBytes());
    }

    @Test
    public void restoreOnASecondInstallBringsBackTheEntriesAndTheImage() throws Exception {
        backUpTwoEntries();
        String folder = prefs().getString("prefFolderId", "");
        secondInstall();
        // Confirms secondInstall emptied the database before restoring.
        assertEquals(0, repository().countDiaries());

        SyncFragment sync = openSync();
        signIn(sync);
        // The folder made by the first install is found again, not made anew.
        assertEquals(folder, prefs().getString("prefFolderId", ""));
        // sync() runs only after signIn has stored the folder ids that the restore reads from.
        sync(sync, R.id.buttonRestoreData);

        List<DiaryEntry> back = entries();
        assertEquals(2, back.size());
        assertEquals("first day", back.get(0).getContent().getText());
        assertEquals("second day", back.get(1).getContent().getText());
        String path = ((FileAttribute) back.get(0).getAttrs().get(0)).getPath();
        // The restored entry points at a local file whose bytes match what the first install
        // uploaded.
        assertArrayEquals(IMAGE, Files.readAllBytes(new File(path).toPath()));
        // The picture keeps its Drive name here and is not uploaded again.
        String subFolder = prefs().getString("prefSubFolderId", "");
        List<com.google.api.services.drive.model.File> pictures = sync.syncViewModel.backupHelper.driveService.files()
                .list().setQ("'" + subFolder + "' in parents").execute().getFiles();
        // Exactly one file in the subfolder shows the restore uploaded nothing new.
        assertEquals(1, pictures.size());
        assertEquals(pictures.get(0).getName(), new File(path).getName());
    }

    @Test
    public void theNewerCopyOfAnEntryWins() throws Exception {
        backUpTwoEntries();
        SyncFragment sync = (SyncFragment) currentFragment(main);
        List<DiaryEntry> local = entries();
        // This install holds an older copy of the first entry than Drive, and a newer one of the second.
        local.get(0).setContent(new OtherAttribute("stale"));
        // Lowering lastUpdate by one makes Drive's copy newer: if both held T, local now has T-1
        // and Drive's "first day" wins.
        local.get(0).setLastUpdate(local.get(0).getLastUpdate() - 1);
        local.get(1).setContent(new OtherAttribute("edited"));
        // Raising it by one makes the local copy newer: local T+1 beats Drive's T, so "edited"
        // wins.
        local.get(1).setLastUpdate(local.get(1).getLastUpdate() + 1);
        // The altered copies are written back, so the restore compares them against Drive.
        repository().database.diaryDao().insert(local.get(0));
        repository().database.diaryDao().insert(local.get(1));

        sync(sync, R.id.buttonRestoreData);
        assertEquals("first day", entries().get(0).getContent().getText());
        assertEquals("edited", entries().get(1).getContent().getText());
        String data = FileHelper.readText(sync.syncViewModel.backupHelper
                .downloadFile("dataSync.json", prefs().getString("prefFolderId", "")));
        // The merged result also goes back to Drive, and the losing "stale" text appears nowhere.
        assertTrue(data, data.contains("first day") && data.contains("edited") && !data.contains("stale"));
    }

    @Test
    public void anEntryDeletedOnTheOtherInstallIsGoneAfterSyncHere() throws Exception {
        String imageName = backUpTwoEntries();
        SyncFragment sync = (SyncFragment) currentFragment(main);
        DriveHelper driveHelper = sync.syncViewModel.backupHelper;
        String folder = prefs().getString("prefFolderId", "");
        // The other install deleted the first entry and uploaded its snapshot, which lists the
        // deletion by the entry's creation time.
        DataSnapshot other = AttrMapper.gson.fromJson(
                FileHelper.readText(driveHelper.downloadFile("dataSync.json", folder)), DataSnapshot.class);
        // The deletion is keyed by creation time, the same 1_780_000_000_000 used by
        // backUpTwoEntries for the entry with the image.
        other.getDiaries().removeIf(e -> e.getCreatedAt() == 1_780_000_000_000L);
        DeletedItem deleted = new DeletedItem();
        deleted.setTypeCreatedTime(1_780_000_000_000L);
        deleted.setType(ItemType.DIARY);
        other.getDeletedItems().add(deleted);
        // The whole snapshot replaces Drive's, as the other install's upload would.
        replaceDriveData(driveHelper, folder, AttrMapper.gson.toJson(other));

        sync(sync, R.id.buttonRestoreData);
        List<DiaryEntry> left = entries();
        assertEquals(1, left.size());
        assertEquals("second day", left.get(0).getContent().getText());
        // Removing the deleted entry also removes its image from the local images folder.
        assertFalse(new File(new File(App.instance.getFilesDir(), "images"), imageName).exists());
    }

    @Test
    public void deletingOnWifiWithAutoSyncOnStartsASyncEvenAfterAFailedOne() throws Exception {
        backUpTwoEntries();
        SyncFragment sync = (SyncFragment) currentFragment(main);
        m2.d_2.deliverPurchaseForTest(ProductIds.lifetimeSkus.get(0));
        // With the purchase delivered above, this click turns auto sync on instead of opening the
        // premium screen as in the last test.
        views(sync).buttonAutoSync.performClick();
        assertTrue(prefs().getBoolean("prefAutoSync", false));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        // A completed supplicant state on the reported connection is what this test sets up as
        // being on Wi-Fi.
        shadowOf((WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Captured before the failed sync, so the wait further down can only be met by the later
        // auto sync.
        long synced = prefs().getLong("prefLastSync");

        // Drive's copy cannot be read (cut short): the sync fails and leaves that copy as it is.
        DriveHelper helper = sync.syncViewModel.backupHelper;
        String folder = prefs().getString("prefFolderId", "");
        String data = FileHelper.readText(helper.downloadFile("dataSync.json", folder));
        // Only the first half goes up, e.g. 500 of 1000 characters, so the JSON cannot be parsed.
        replaceDriveData(helper, folder, data.substring(0, data.length() / 2));
        ShadowToast.reset();
        views(sync).buttonBackup.performClick();
        // The wait is on the toast alone, because a failed sync does not move prefLastSync.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(sync.getString(R.string.unknow_error), ShadowToast.getTextOfLatestToast());
        // The failed sync left the cut copy untouched instead of overwriting it.
        assertEquals(data.substring(0, data.length() / 2), FileHelper.readText(helper.downloadFile("dataSync.json", folder)));
        // The full data is put back, so the auto sync below can read Drive's copy.
        replaceDriveData(helper, folder, data);

        // Home → the first entry → delete → confirm.
        main = startMain();
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // The wait lasts until the adapter is set and holds all three items, so the row views
        // exist before one is clicked.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Position 1 holds the newer entry, as the deleted creation time checked at the end shows.
        list.getLayoutManager().findViewByPosition(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment write = currentFragment(main);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The delete item appears only once the write screen has set up its menu, so it is awaited
        // before use.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.menuDelete) != null);
        toolbar.getMenu().performIdentifierAction(R.id.menuDelete, 0);
        ShadowLooper.idleMainLooper();
        confirmDialog(write).binding.buttonConfirm.performClick();

        // Deleting with auto sync on and on Wi-Fi starts a sync that moves prefLastSync past the
        // earlier value.
        waitUntil(() -> prefs().getLong("prefLastSync") > synced);
        // The deletion (the newer entry, listed first) stays here and travels to Drive, listed by
        // the entry's creation time.
        assertEquals("first day", entries().get(0).getContent().getText());
        assertEquals(1, entries().size());
        DataSnapshot onDrive = AttrMapper.gson.fromJson(FileHelper.readText(sync.syncViewModel.backupHelper
                .downloadFile("dataSync.json", prefs().getString("prefFolderId", ""))), DataSnapshot.class);
        assertEquals(1, onDrive.getDiaries().size());
        assertEquals("first day", onDrive.getDiaries().get(0).getContent().getText());
        assertEquals(1, onDrive.getDeletedItems().size());
        // The deleted-items list names the entry by its creation time, 1_780_100_000_000, not by a
        // local id.
        assertEquals(1_780_100_000_000L, onDrive.getDeletedItems().get(0).getTypeCreatedTime());
    }

    @Test
    public void signOutAsksFirstThenForgetsTheAccount() {
        SyncFragment sync = openSync();
        signIn(sync);
        views(sync).buttonAction.performClick();
        ShadowLooper.idleMainLooper();
        ConfirmDialog dialog = confirmDialog(sync);
        // The first click only asks for confirmation, and the account stays signed in until
        // confirm is pressed.
        assertEquals(sync.getString(R.string.msg_sign_out), dialog.binding.tvMessage.getText().toString());
        assertNotNull(GoogleSignIn.getLastSignedInAccount(App.instance));

        dialog.binding.buttonConfirm.performClick();
        ShadowLooper.idleMainLooper();
        // After confirming, the stored account is gone and the screen falls back to its signed-out
        // state.
        assertNull(GoogleSignIn.getLastSignedInAccount(App.instance));
        assertEquals(sync.getString(R.string.backup_no_account_name), views(sync).tvAccount.getText().toString());
        assertFalse(views(sync).buttonBackup.isEnabled());
    }

    @Test
    public void autoSyncWithoutAPurchaseOpensThePremiumScreen() {
        SyncFragment sync = openSync();
        signIn(sync);
        views(sync).buttonAutoSync.performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(views(sync).swEnableAutoSync.isChecked());
        // Neither the switch nor the stored preference turns on.
        assertFalse(prefs().getBoolean("prefAutoSync", false));
    }
}
