/*
 * Inflates the diary attachment item layout and binds its image view, after checking that both the
 * card and the image view exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

public final class ItemDiaryAttrBinding implements ViewBinding {
    public final FrameLayout root;

    public final FrameLayout rootLayout;

    public final AppCompatImageView imageView;

    public ItemDiaryAttrBinding(FrameLayout rootView, AppCompatImageView imageView) {
        this.root = rootView;
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemDiaryAttrBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        View root = inflater.inflate(R.layout.item_diary_attr, parent, false);
        // id always holds the last id looked up, so the exception names the first missing view;
        // for example, it names the imageView id when the card exists but the image view does not.
        int id = R.id.card;
        CardView card = (CardView) ViewBindings.findChildViewById(root, id);
        if(card != null) {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if(imageView != null) {
                return new ItemDiaryAttrBinding((FrameLayout) root, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
