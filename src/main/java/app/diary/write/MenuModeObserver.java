/*
 * Reconfigures the toolbar menu, pager swiping and hint banner whenever the write-mode flag
 * changes. Editing locks the pager on its page, and viewing unlocks it.
 */
package app.diary.write;

import android.view.Menu;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

import purchase.PurchaseFlow;

public final class MenuModeObserver implements Observer<Boolean> {
    public final WriteDiaryFragment fragment;

    @Override
    public final void onChanged(Boolean writeMode) {
        Menu menu = this.fragment.binding.toolbar.getMenu();
        if (menu != null) {
            // Cleared first so the inflate below replaces the old items instead of adding to them.
            menu.clear();
        }
        if (writeMode) {
            fragment.binding.toolbar.inflateMenu(R.menu.menu_write);
            fragment.binding.viewPager.setUserInputEnabled(false);
            fragment.binding.hintLayout.rootView.setVisibility(View.GONE);
        } else {
            fragment.binding.toolbar.inflateMenu(R.menu.menu_view);
            fragment.binding.viewPager.setUserInputEnabled(true);
            // For a user with any purchase, the hint keeps whatever visibility it had; everyone
            // else sees it.
            if (PurchaseFlow.hasAnyPurchase()) {
                return;
            }
            fragment.binding.hintLayout.rootView.setVisibility(View.VISIBLE);
        }
    }

    public MenuModeObserver(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }
}
