/*
 * Shows or hides only the first toolbar menu item, following each emitted flag.
 */
package app.diary.write;

import android.view.Menu;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

public final class MenuVisibilityObserver implements Observer<Boolean> {
    public final WriteDiaryFragment fragment;

    public MenuVisibilityObserver(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean visibility) {
        Menu menu = fragment.binding.toolbar.getMenu();
        // An empty menu, for example before either menu is inflated, is left alone.
        if (menu.size() != 0) {
            menu.getItem(0).setVisible(visibility);
        }
    }
}
