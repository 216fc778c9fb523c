/*
 * This dialog fragment returns an image URI string to its callback. The photo button goes through
 * PasscodeClickListener case 0 and the gallery button through GalleryCalendarClickListener case 0,
 * and each requests permissions first. Results arrive in onActivityResult, which forwards the URI
 * for request codes 2 and 3 and then dismisses the dialog. bindViews uses requireView(), so it
 * must run after the view exists.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.DialogAddImageBinding;
import base.BaseCallbackDialog;

/**
 * Dialog that lets the user choose an image from the gallery or take a new photo.
 */
public class ImagePickerDialogFragment extends BaseCallbackDialog<ImagePickerDialogFragment.ImageSelectionListener> {

	public static final int DEFAULT_VALUE = 0;

	public DialogAddImageBinding binding;

	/**
	 * It must hold the photo's target before the camera result returns; if it is null, a
	 * request-code-3 result is ignored and the dialog stays open.
	 */
	public Uri pendingUri;

	public ImagePickerDialogFragment() {
		super(R.layout.dialog_add_image);
	}

	@Override
	public final void bindViews() {
		View view = requireView();
		// Bind the required views; a missing one is reported by its resource name.
		int id = R.id.buttonPickGallery;
		MaterialButton buttonPickGallery = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonPickGallery);
		if (buttonPickGallery != null) {
			id = R.id.buttonTakePhoto;
			MaterialButton buttonTakePhoto = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonTakePhoto);
			if (buttonTakePhoto != null) {
				binding = new DialogAddImageBinding((LinearLayout) view, buttonPickGallery, buttonTakePhoto);
				buttonTakePhoto.setOnClickListener(new PasscodeClickListener(this, 0));
				binding.buttonPickGallery.setOnClickListener(new GalleryCalendarClickListener(this, 0));
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no callback the result is dropped and the dialog is left open.
		if (callback == null) {
			return;
		}

		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// 2: picked from the gallery, 3: photo taken into pendingUri
		switch (requestCode) {
			case 2:
				if (data == null) {
					return;
				}
				Uri uri = data.getData();
				if (uri == null) {
					return;
				}
				callback.onImageSelected(uri.toString());
				break;
			case 3:
				if (pendingUri == null) {
					return;
				}
				callback.onImageSelected(pendingUri.toString());
				break;
			default:

				return;
		}
		// This is reached only after a URI was delivered; every early return leaves the dialog
		// showing.
		dismissAllowingStateLoss();
	}

	public interface ImageSelectionListener {

		void onImageSelected(String imageUri);
	}
}
