/*
 * Binds a list row that has an icon, a line and month and year text views: bind looks each one up
 * in order under the root and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDiaryDateBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView imgIcon;

    public final View line;

    public final MaterialTextView tvMonth;

    public final MaterialTextView tvYear;

    public ItemDiaryDateBinding(ConstraintLayout rootView, ImageView imgIcon, View line, MaterialTextView tvMonth, MaterialTextView tvYear) {
        this.root = rootView;
        this.imgIcon = imgIcon;
        this.line = line;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemDiaryDateBinding bind(View root) {
        // id follows the current lookup, so a missing tvMonth, for example, leaves id at
        // R.id.tvMonth for the message.
        int id = R.id.imgIcon;
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if(imgIcon != null) {
            id = R.id.line;
            // line is taken as a plain View, so its type in the layout is not checked.
            View line = ViewBindings.findChildViewById(root, id);
            if(line != null) {
                id = R.id.tvMonth;
                MaterialTextView tvMonth = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                if(tvMonth != null) {
                    id = R.id.tvYear;
                    MaterialTextView tvYear = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                    if(tvYear != null) {
                        // The root must be a ConstraintLayout for this cast to succeed.
                        return new ItemDiaryDateBinding((ConstraintLayout) root, imgIcon, line, tvMonth, tvYear);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
