/*
 * Opens a tapped diary entry in view mode. The clicked position is looked up in the fragment's
 * search adapter, and the diary id is bundled with WriteMode.VIEW and passed to the fragment's
 * navigation.
 */
package app.home.callbacks;

import android.os.Bundle;
import android.util.Pair;

import ui.adapter.BaseAdapter2;
import ui.adapter.DiaryAdapter;
import app.diary.write.WriteMode;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import bundle.BundleHelper;
import listener.DeleteListener;
import recycler.ImageModel;

public final class HomeItemClickListener2 implements DeleteListener {

	public final HomeFragment fragment;

	public HomeItemClickListener2(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(ImageModel model, int adapterPosition) {
		BaseAdapter2 adapter = fragment.searchAdapter.getItem(adapterPosition);
		// Rows of any other item type are ignored without navigating.
		if (adapter instanceof DiaryAdapter) {
			DiaryAdapter diaryAdapter = (DiaryAdapter) adapter;
			Bundle args = BundleHelper.create(Pair.create("extrasId", diaryAdapter.diary.getId())
					, Pair.create("extrasScreenFrom", WriteMode.VIEW));
			fragment.navigateWithBundle(args);
		}
	}
}
