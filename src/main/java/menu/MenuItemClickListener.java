package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import app.diary.write.SaveAction;
import app.dialog.ConfirmDialog;

/**
 * The write screen's toolbar menu (menu_view while reading, menu_write while editing): edit, save,
 * delete (after a confirm), share, and export (after the storage permission).
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final WriteDiaryFragment fragment;

    public MenuItemClickListener(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        WriteDiaryViewModel viewModel = fragment.viewModel;
        switch (item.getItemId()) {
            case R.id.menuEdit:
                viewModel.loading.setValue(true);
                return true;
            case R.id.menuSave:
                viewModel.pageEvent.setValue(true);
                return true;
            case R.id.menuDelete:
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(fragment.requireContext());
                builder.message = fragment.getString(R.string.message_confirm_delete_diary);
                builder.confirmText = fragment.getString(R.string.delete);
                builder.callback = new SaveAction(fragment);
                builder.build().show(fragment.getChildFragmentManager());
                return true;
            case R.id.menuShare:
                viewModel.finishEvent.setValue(true);
                return true;
            case R.id.menuExport:
                viewModel.permissionRequest.setValue(true);
                return true;
            default:
                return false;
        }
    }
}
