/*
 * Click handler whose action is chosen by kind. KIND_NAVIGATE_THEME opens the theme screen. Any
 * other value asks the write-diary view model to leave its current page.
 */
package app.settingscreen;

import android.view.View;

import app.ui.BaseFragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

public final class NavigationClickListener implements View.OnClickListener {

    public final BaseFragment fragment;
    public final int kind;

    public NavigationClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case KIND_NAVIGATE_THEME:
                fragment.navigateTo(R.id.toThemeFragment);
                break;
            // Any kind other than 0 needs a WriteDiaryFragment here; any other fragment would make
            // the cast throw a ClassCastException.
            default:
                WriteDiaryViewModel viewModel = ((WriteDiaryFragment) fragment).viewModel;
                // Asks the page at the current position to leave (ExitRequestObserver).
                viewModel.exitRequest.setValue(viewModel.currentPage);
                break;
        }
    }

    /**
     * The only named kind; every other value takes the default branch.
     */
    static final int KIND_NAVIGATE_THEME = 0;
}
