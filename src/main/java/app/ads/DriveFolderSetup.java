/*
 * Makes sure Drive holds a folder named after the app with a "files" folder inside it, and saves
 * their ids in prefs as prefFolderId and prefSubFolderId. It runs as the Rx action that
 * DriveHelper.initialize subscribes on the io scheduler. IOExceptions from Drive go to that
 * Completable's error path.
 */
package app.ads;

import android.text.TextUtils;

import com.google.api.services.drive.model.File;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import io.reactivex.functions.Action;

import java.io.IOException;

public final class DriveFolderSetup implements Action {
    public final Object helper;
    public DriveFolderSetup(Object helper) { this.helper = helper; }
    @Override
    public final void run() throws IOException {
        DriveHelper helper = (DriveHelper) this.helper;
        String folderId = helper.prefs.getString("prefFolderId", "");
        String subFolderId = helper.prefs.getString("prefSubFolderId", "");
        // When both ids are already saved no Drive call is made, and the saved ids are not checked
        // against Drive; when either is empty both folders are looked up again.
        if (TextUtils.isEmpty(folderId) || TextUtils.isEmpty(subFolderId)) {
            // Lookup comes before creation so a folder that already exists is reused; a null
            // parent leaves the search unrestricted by parent.
            File rootFolder = helper.findFolder(helper.context.getString(R.string.app_name), null);
            if (rootFolder == null) {
                rootFolder = helper.createFolder(helper.context.getString(R.string.app_name), null);
            }
            if (rootFolder != null) {
                // The root id is saved before the subfolder step, so it is kept even if that step
                // fails or returns null.
                helper.prefs.put("prefFolderId", rootFolder.getId());
                File folder = helper.findFolder("files", rootFolder.getId());
                if (folder == null) {
                    folder = helper.createFolder("files", rootFolder.getId());
                }
                if (folder != null) {
                    helper.prefs.put("prefSubFolderId", folder.getId());
                }
            }
        }
    }
}
