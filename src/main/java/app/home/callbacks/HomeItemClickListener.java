/*
 * Opens a diary entry in view mode when a row in the home month list is tapped.
 */
package app.home.callbacks;

import android.util.Pair;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import bundle.BundleHelper;
import app.diary.write.WriteMode;
import recycler.ImageModel;
import ui.adapter.BaseAdapter2;
import ui.adapter.DiaryAdapter;
import listener.DeleteListener;

public final class HomeItemClickListener implements DeleteListener {
   public final HomeFragment fragment;

   public HomeItemClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(ImageModel model, int position) {
      BaseAdapter2 item = (BaseAdapter2)fragment.monthAdapter.getItem(position);
      // Only diary rows react; other item types in the month adapter are ignored. The bundle
      // carries the entry id under "extrasId" and WriteMode.VIEW under "extrasScreenFrom".
      if(item instanceof DiaryAdapter) {
         fragment.navigateWithBundle(BundleHelper.create(new Pair[]{Pair.create("extrasId", ((DiaryAdapter)item).diary.getId()), Pair.create("extrasScreenFrom", WriteMode.VIEW)}));
      }

   }
}
