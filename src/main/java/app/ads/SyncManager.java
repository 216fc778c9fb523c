/*
 * Owns the collaborators a sync needs and starts syncs: startSync builds a DriveSyncTask, runs it
 * on the io scheduler and routes the result to SyncSuccessAction or SyncErrorAction on the main
 * thread. The idle flag is shared state: startSync clears it, both result actions set it again,
 * and autoSync starts a run only while it is true. DriveSyncTask reads prefs, driveHelper,
 * fileHelper and diaryStore directly and calls back into uploadMissingFiles during its upload
 * step.
 */
package app.ads;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.diary.DiaryRepository;
import files.FileHelper;
import model.Attribute;
import model.DiaryEntry;
import model.FileAttribute;
import prefs.PrefsManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public final class SyncManager {
    public Context context;
    public PrefsManager prefs;
    public DriveHelper driveHelper;
    public FileHelper fileHelper;
    public DiaryRepository diaryStore ;
    public boolean idle = true;
    /**
     * Subscription of the latest run; startSync disposes it before starting another, so only the
     * newest run's result is delivered.
     */
    public Disposable disposable;

    public void autoSync() {
        
        if(prefs.getBoolean("prefAutoSync", false)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi counts only when it is enabled and the supplicant has finished (COMPLETED); a
            // mobile connection never triggers an auto sync.
            boolean isWifi = wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED;
            if (isWifi && idle) {
                // Resetting prefLastSync to 0 makes the config time check in DriveSyncTask differ
                // unless the cloud config time is also 0, so the merge runs.
                prefs.put("prefLastSync", 0L);
                startSync(null) ;
            }
        }
        
    }
    
    public SyncManager(Context context, PrefsManager prefs, FileHelper fileHelper, DriveHelper driveHelper) {
        this.context = context;
        this.prefs = prefs;
        this.fileHelper = fileHelper;
        this.driveHelper = driveHelper;
        // The repository is built with this manager as well as the context.
        diaryStore = new DiaryRepository(context, this);
    }

    
    public interface SyncCallback {
        void onComplete(boolean success);
    }


    public void startSync(SyncManager.SyncCallback callback) {

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // Without a signed-in Google account nothing runs: idle is left as it was and the callback
        // is never called.
        if (account == null)
            return;

        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();


        Log.e("Sync", ".......... starting");
        idle = false ;
        DriveSyncTask syncTask = new DriveSyncTask(this);


        // run the sync on the io scheduler and report the result on the main thread
        disposable = Completable.fromAction(syncTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncSuccessAction(this, callback),new SyncErrorAction(this, callback));

    }

    public void uploadMissingFiles(List<DiaryEntry> listItems , List<String> uploadedFiles){
        // - - - - - - - - - - - - - -  upload local attribute files that were not just downloaded from the cloud
        if ( AppUtils.isListNotEmpty(listItems)) {
            // Attribute files go to the sub folder stored under prefSubFolderId.
            String folderId = prefs.get("prefSubFolderId", "", String.class);

            // files that were just downloaded are taken off the list and skipped
            for(DiaryEntry entry : listItems ){
                if ( AppUtils.isListNotEmpty(entry.getAttrs()) ) {
                    for (Attribute attribute : entry.getAttrs()) {
                        if (attribute instanceof FileAttribute) {
                            String path = ((FileAttribute) attribute).getPath();
                            boolean marked = false;
                            // A path found in uploadedFiles, compared ignoring case, is removed
                            // when matched, so it excuses only one attribute; a second attribute
                            // with the same path falls through to the Drive lookup.
                            for (int i = 0; i < uploadedFiles.size(); i++) {
                                if (path.equalsIgnoreCase(uploadedFiles.get(i))) {
                                    uploadedFiles.remove(i);
                                    marked = true;
                                    break;
                                }
                            }
                            // upload the file unless it is already on the cloud
                            if (!marked) {
                                File file = new File(path) ;

                                try {
                                    com.google.api.services.drive.model.File driveFile = driveHelper.findFile(file.getName(), folderId);

                                    // A file already on Drive under the same name is not uploaded
                                    // again; lookup or upload errors are printed and the loop
                                    // moves on to the next attribute.
                                    if (driveFile == null) {
                                        InputStream inputStream  = new FileInputStream(file);
                                        driveHelper.uploadFile(inputStream, file.getName(), folderId); // create file on cloud
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    

}
