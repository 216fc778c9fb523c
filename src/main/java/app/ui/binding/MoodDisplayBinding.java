/*
 * Holds every view of one write page; the constructor collects them and callers read them by
 * field. Several fields are second or third names for one view, because each alias is assigned
 * from the same parameter. So thirteen views stand behind nineteen fields, and a change made
 * through any name is seen through all of them. getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

/**
 * Binding for fragment_item_diary, one write page. Other names the code reads: editText and
 * editView (editContent), prevButton / nextButton (the page buttons), readModeGroup (llPage, the
 * page buttons shown while reading) and editModeGroup (featureEdit, the tools shown while editing).
 */
public final class MoodDisplayBinding implements ViewBinding {
    public final LinearLayout root;

    public final MaterialButton buttonNext;

    public final MaterialButton nextButton;

    public final MaterialButton buttonPickGallery;

    public final MaterialButton buttonPrevious;

    public final MaterialButton prevButton;

    public final AppCompatEditText editContent;

    public final AppCompatEditText editText;

    public final AppCompatEditText editView;

    public final LinearLayout featureEdit;

    public final LinearLayout editModeGroup;

    public final FrameLayout llPage;

    public final FrameLayout readModeGroup;

    public final MoodView moodView;

    public final RecyclerView recyclerViewAttrs;

    public final TextView tvAuthor;

    public final TextView tvDate;

    public final TextView tvQuote;

    public final TextView tvSubDate;

    /**
     * Only thirteen views are taken and the alias fields are filled from them, so there is no way
     * to give an alias a different view from its source.
     */
    public MoodDisplayBinding(LinearLayout root, MaterialButton buttonNext, MaterialButton buttonPickGallery,
                              MaterialButton buttonPrevious, AppCompatEditText editContent, LinearLayout featureEdit,
                              FrameLayout llPage, MoodView moodView, RecyclerView recyclerViewAttrs, TextView tvAuthor,
                              TextView tvDate, TextView tvQuote, TextView tvSubDate) {
        this.root = root;
        this.buttonNext = buttonNext;
        this.nextButton = buttonNext;
        this.buttonPickGallery = buttonPickGallery;
        this.buttonPrevious = buttonPrevious;
        this.prevButton = buttonPrevious;
        this.editContent = editContent;
        // editContent backs three fields: for example, setText on editView changes what
        // editText.getText() and editContent.getText() return.
        this.editText = editContent;
        this.editView = editContent;
        this.featureEdit = featureEdit;
        // Each alias keeps its source's type: editModeGroup stays a LinearLayout and readModeGroup
        // stays a FrameLayout, so layout-specific calls work the same through either name.
        this.editModeGroup = featureEdit;
        this.llPage = llPage;
        this.readModeGroup = llPage;
        this.moodView = moodView;
        this.recyclerViewAttrs = recyclerViewAttrs;
        this.tvAuthor = tvAuthor;
        this.tvDate = tvDate;
        this.tvQuote = tvQuote;
        this.tvSubDate = tvSubDate;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
