/*
 * View holder for the add-image dialog: a LinearLayout root holding two MaterialButtons, one to
 * pick from the gallery and one to take a photo, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_add_image.
 */
public final class DialogAddImageBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton buttonPickGallery;

    public final MaterialButton buttonTakePhoto;

    public DialogAddImageBinding(LinearLayout root, MaterialButton buttonPickGallery, MaterialButton buttonTakePhoto) {
        this.root = root;
        this.buttonPickGallery = buttonPickGallery;
        this.buttonTakePhoto = buttonTakePhoto;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
