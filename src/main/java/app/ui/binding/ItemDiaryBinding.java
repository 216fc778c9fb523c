/*
 * Binds the diary list item layout. bind looks up each required child of an already inflated root
 * in a fixed order and returns a binding that holds the root and nine children. The first missing
 * child stops the chain and raises a NullPointerException naming that child's resource id. A
 * layout that drops or renames one of these views therefore fails at bind time, not later when a
 * field is used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDiaryBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CardView cardView;

    public final ConstraintLayout container;

    public final ImageView icon;

    /**
     * Filled from the view with the imgIcon id, not from an id named moodView.
     */
    public final MoodView moodView;

    public final AppCompatImageView imgPicture;

    public final View line;

    public final MaterialTextView tvContent;

    public final MaterialTextView tvDay;

    public final MaterialTextView tvMon;

    /**
     * The constructor stores its arguments as given; only bind checks them for null.
     */
    public ItemDiaryBinding(ConstraintLayout rootView, CardView cardView, ConstraintLayout container, ImageView icon, MoodView moodView, AppCompatImageView imgPicture, View line, MaterialTextView tvContent, MaterialTextView tvDay, MaterialTextView tvMon) {
        this.root = rootView;
        this.cardView = cardView;
        this.container = container;
        this.icon = icon;
        this.moodView = moodView;
        this.imgPicture = imgPicture;
        this.line = line;
        this.tvContent = tvContent;
        this.tvDay = tvDay;
        this.tvMon = tvMon;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemDiaryBinding bind(View root) {
        // id is overwritten before each lookup, so when the chain stops it holds the id of the
        // view that was not found.
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
        if(cardView != null) {
            // container and icon are the app's own R ids, declared in item_diary.
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if(container != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
                if(icon != null) {
                    id = R.id.imgIcon;
                    MoodView moodView = (MoodView) ViewBindings.findChildViewById(root, id);
                    if(moodView != null) {
                        id = R.id.imgPicture;
                        AppCompatImageView imgPicture = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if(imgPicture != null) {
                            id = R.id.line;
                            // line is looked up as a plain View, so any view type with that id is
                            // accepted.
                            View line = ViewBindings.findChildViewById(root, id);
                            if(line != null) {
                                id = R.id.tvContent;
                                MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                if(tvContent != null) {
                                    id = R.id.tvDay;
                                    MaterialTextView tvDay = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                    if(tvDay != null) {
                                        id = R.id.tvMon;
                                        MaterialTextView tvMon = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                        if(tvMon != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root must be one or this cast throws.
                                            return new ItemDiaryBinding((ConstraintLayout) root, cardView, container, icon, moodView, imgPicture, line, tvContent, tvDay, tvMon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if tvDay is missing, for example, id is
        // R.id.tvDay and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
