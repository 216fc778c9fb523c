/*
 * Holds the views of one row in the mood-pack list; they are all passed in through the constructor
 * and read by field. The ten MoodView fields are one per icon slot, and getRoot returns the
 * CardView that the row is built on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

/**
 * Binding of item_change_mood: one mood pack with its title, check box, premium badge and the ten
 * mood icons of the pack.
 */
public final class ItemChangeMoodBinding implements ViewBinding {
    public final CardView root;

    public final CheckBox chk;

    public final AppCompatImageView imagePremium;

    public final MoodView moodView1;

    public final MoodView moodView10;

    public final MoodView moodView2;

    public final MoodView moodView3;

    public final MoodView moodView4;

    public final MoodView moodView5;

    public final MoodView moodView6;

    public final MoodView moodView7;

    public final MoodView moodView8;

    public final MoodView moodView9;

    public final TextView tvTitle;

    /**
     * Parameter order follows sorted names rather than counting order: moodView10 comes right
     * after moodView1. A caller must pass the views in this order. For example, passing slots 1 to
     * 10 in counting order would put the second icon into moodView10 and shift every later icon by
     * one slot.
     */
    public ItemChangeMoodBinding(CardView root, CheckBox chk, AppCompatImageView imagePremium, MoodView moodView1, MoodView moodView10, MoodView moodView2, MoodView moodView3, MoodView moodView4, MoodView moodView5, MoodView moodView6, MoodView moodView7, MoodView moodView8, MoodView moodView9, TextView tvTitle) {
        this.root = root;
        this.chk = chk;
        this.imagePremium = imagePremium;
        this.moodView1 = moodView1;
        this.moodView10 = moodView10;
        this.moodView2 = moodView2;
        this.moodView3 = moodView3;
        this.moodView4 = moodView4;
        this.moodView5 = moodView5;
        this.moodView6 = moodView6;
        this.moodView7 = moodView7;
        this.moodView8 = moodView8;
        this.moodView9 = moodView9;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
