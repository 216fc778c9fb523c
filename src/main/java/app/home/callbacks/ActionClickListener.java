/*
 * Handles a click in one of two ways, chosen by the type given at construction, and casts the
 * target fragment to match. Type 0 closes the home screen's search view and leaves search mode.
 * Any other type opens this app's own store listing by package name through a market: URI, and
 * falls back to an http details page when starting that fails.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.BaseFragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

	public final int type;
	public final BaseFragment target;

	public ActionClickListener(BaseFragment target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (type) {
			case 0:
				HomeFragment fragment = (HomeFragment) target;
				fragment.searchView.onActionViewCollapsed();
				fragment.setSearchMode(false);
				break;
			default:
				SettingFragment settingFragment = (SettingFragment) target;
				Context context = settingFragment.requireContext();
				String pkg = settingFragment.requireContext().getPackageName();
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(pkg, "pkg");
				Uri uri = Uri.parse(Intrinsics.stringPlus("market://details?id=", pkg));
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				intent.addFlags(1476395008);

				try {
					context.startActivity(intent);
				} catch (Exception e) {
					context.startActivity(new Intent("android.intent.action.VIEW"
							, Uri.parse(Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", pkg))));
				}
				break;
		}
	}
}
