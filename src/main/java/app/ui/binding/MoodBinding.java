/*
 * Plain holder that pairs a FrameLayout root with its MoodView; it has no bind or inflate method,
 * so callers build it from views they already have.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

public final class MoodBinding implements ViewBinding {
    public final FrameLayout root;

    public final MoodView moodView;

    public MoodBinding(FrameLayout rootView, MoodView moodView) {
        this.root = rootView;
        this.moodView = moodView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
