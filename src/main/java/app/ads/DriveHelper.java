/*
 * Builds an authorized Drive v3 client for the last signed-in Google account and offers find,
 * create, upload and download calls over it. initialize has to run first: the other methods use
 * driveService, which stays null until then, or for good when no account is signed in. initialize
 * starts DriveFolderSetup on the io scheduler, and SyncReadyRunnable then marks the helper ready
 * and notifies listener. Lookups build a Drive query with escaped values and return the first
 * match.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Objects;

import prefs.PrefsManager;

/**
 * Wraps Drive v3 file calls for sync. ready becomes true only after initialize's folder setup
 * finishes.
 */
public final class DriveHelper {
    public boolean ready;
    /**
     * Holds the folder-setup subscription so disposing it can cancel a setup still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public DriveSyncListener listener;
    public Drive driveService;
    public Context context;
    public PrefsManager prefs;
    public interface DriveSyncListener {
    }
    public DriveHelper(Context context, PrefsManager prefs) {
        this.context = context;
        this.prefs = prefs;
    }
    public final void initialize() {
        // With no signed-in account nothing is built: driveService stays null and ready stays
        // false.
        if (GoogleSignIn.getLastSignedInAccount(this.context) != null) {
            // The drive.file scope gives access only to files this app created or was given.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this.context, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            credential.setSelectedAccount(GoogleSignIn.getLastSignedInAccount(this.context).getAccount());
            this.driveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                    .setApplicationName(this.context.getString(R.string.app_name))
                    // The service's address is a setting: a run or test points it at the Drive
                    // stand-in server on this machine.
                    .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL))
                    .build();
            // Folder setup runs on the io scheduler. On success SyncReadyRunnable sets ready, and
            // errors are printed.
            Completable setup = Completable.fromAction(new DriveFolderSetup(this));
            Scheduler scheduler = Schedulers.io();
            Objects.requireNonNull(scheduler, "scheduler is null");
            SyncReadyRunnable onComplete = new SyncReadyRunnable(this);
            Consumer<Throwable> onError = Throwable::printStackTrace;
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            // Follows Completable.subscribe's own handling. A NullPointerException passes through;
            // any other throwable is rethrown if fatal, reported to RxJavaPlugins, and wrapped in
            // a NullPointerException because subscribe cannot throw checked exceptions.
            try {
                setup.subscribeOn(scheduler).subscribe(observer);
            } catch (NullPointerException exception) {
                throw exception;
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                RxJavaPlugins.onError(throwable);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                wrapped.initCause(throwable);
                throw wrapped;
            }
            // The observer is itself the Disposable of the setup run, so it is what gets tracked.
            this.disposables.add(observer);
        }
    }

    public final File uploadFile(InputStream inputStream, String fileName, String folderId) throws IOException {
        // An empty folderId sends the file to the Drive root, named "root". Both the metadata and
        // content mime types are set to empty strings.
        File metadata = new File()
                .setMimeType("")
                .setParents(Collections.singletonList(TextUtils.isEmpty(folderId) ? "root" : folderId))
                .setName(fileName);
        InputStreamContent content = new InputStreamContent("", inputStream);
        Drive.Files.Create request = driveService.files().create(metadata, content);
        return request.execute();
    }

    public final File createFolder(String name, final String parentId) throws IOException {
        File folder = new File();
        folder.setName(name);
        folder.setMimeType("application/vnd.google-apps.folder");
        if (!TextUtils.isEmpty(parentId)) {
            folder.setParents(Collections.singletonList(parentId));
        }
        // Only the id field is requested, so the returned File carries just the id that
        // DriveFolderSetup reads.
        Drive.Files.Create request = driveService.files().create(folder).setFields("id");
        return request.execute();
    }

    public final File findFile(String name, final String parentId) throws IOException {
        // Matching is by exact name and leaves out trashed files, and a parent id narrows it to
        // that folder.
        String query = TextUtils.isEmpty(parentId)
                ? String.format("name = '%s' and trashed = false", escapeQueryValue(name))
                : String.format("name = '%s' and trashed = false and '%s' in parents", escapeQueryValue(name), escapeQueryValue(parentId));
        FileList result = driveService.files().list().setQ(query).execute();
        // Only the first page of results is read and the first file taken, so with duplicate names
        // whichever Drive lists first wins; no match gives null.
        return result != null && AppUtils.isListNotEmpty(result.getFiles())
                ? result.getFiles().get(0)
                : null;
    }

    public final InputStream downloadFile(String name, final String parentId) throws IOException {
        File file = findFile(name, parentId);
        // Returns null when no file matches. Otherwise it returns the raw content stream, which
        // the caller has to close.
        return file != null
                ? driveService.files().get(file.getId()).executeMediaAsInputStream()
                : null;
    }

    public final File findFolder(String name, final String parentId) throws IOException {
        // Same lookup as findFile, also limited to the Drive folder mime type.
        String query = TextUtils.isEmpty(parentId) 
                ? String.format("mimeType = 'application/vnd.google-apps.folder' and name = '%s' and trashed = false", escapeQueryValue(name))
                : String.format("mimeType = 'application/vnd.google-apps.folder' and name = '%s' and trashed = false and '%s' in parents", escapeQueryValue(name), escapeQueryValue(parentId));
        FileList result = driveService.files().list().setQ(query).execute();
        return result != null && AppUtils.isListNotEmpty(result.getFiles())
                ? result.getFiles().get(0)
                : null;
    }

    // Escapes backslashes and single quotes for use inside a quoted Drive query value.
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslash added before a quote is not doubled
        // again: Tom's gives Tom\'s, and a\b gives a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
