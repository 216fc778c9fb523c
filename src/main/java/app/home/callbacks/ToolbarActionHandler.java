/*
 * Serves two roles, each casting the same target to a different fragment type. As the home
 * toolbar's menu listener, it opens the premium activity or navigates to settings. As a permission
 * callback on the export screen, it shows a short error toast when permission is denied. An
 * instance built for one screen cannot serve the other role, because that cast would fail.
 */
package app.home.callbacks;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseFragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import permission.PermissionCallback;

public final class ToolbarActionHandler implements Toolbar.OnMenuItemClickListener, PermissionCallback {

	public final BaseFragment target;

	public ToolbarActionHandler(BaseFragment target) {
		this.target = target;
	}

	@Override
	public final void onPermissionDenied() {
		ExportFragment fragment = (ExportFragment) target;
		Toast.makeText(fragment.requireContext(), R.string.error_permission, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		HomeFragment fragment = (HomeFragment) target;
		switch (item.getItemId()) {
			case R.id.menuPremium:
				PremiumActivity.start(fragment.requireContext());
				break;
			case R.id.menuSettings:
				fragment.navigateTo(R.id.toSettings);
				break;
		}
		// True is returned for every item, including ids not matched above, so the click always
		// counts as handled.
		return true;
	}
}
