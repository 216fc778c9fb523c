/*
 * Launches the camera for the image picker dialog: it names a cache file, turns it into a content
 * URI the camera app can write, stores that URI on the dialog, and starts the capture for result.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;

import java.io.File;

/**
 * Starts the camera for request 3, writing the photo to a new file in the cache directory that the
 * dialog keeps as pendingUri (a FileProvider content URI).
 */
public final class TakePhotoRunnable implements Runnable {

    public final ImagePickerDialogFragment host;

    public TakePhotoRunnable(ImagePickerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Context context = host.requireContext();
        // Nothing is written here; the name carries the current millis, so each shot gets its own
        // file.
        File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must equal the one the app's FileProvider is declared with, or
        // getUriForFile throws; pendingUri is set before launching so the result handler can find
        // the photo.
        host.pendingUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // The camera app sends the user away; no app-open ad on return.
        App.instance.openAdsHelper.skipNextAd = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, host.pendingUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 3 matches the camera case in ImagePickerDialogFragment.onActivityResult.
        host.startActivityForResult(intent, 3);
    }
}
