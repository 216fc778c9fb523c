/*
 * Opens the content picker for any image type for an ImagePickerDialogFragment, whose
 * onActivityResult expects request code 2; the ad helper's skipNextAd flag is set first.
 */
package app.dialog;

import android.content.Intent;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;

import java.util.Objects;

public final class OpenGalleryRunnable implements Runnable {

    public final ImagePickerDialogFragment host;

    public OpenGalleryRunnable(ImagePickerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Objects.requireNonNull(host);
        App.instance.openAdsHelper.skipNextAd = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        host.startActivityForResult(intent, 2);
    }
}
