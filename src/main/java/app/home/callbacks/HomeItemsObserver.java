/*
 * Loads the home items that match a query through a Single built from HomeQueryCallable and
 * publishes them to the view model's dayItemsLive.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import app.request.BaseSubscriber;
import ui.adapter.BaseAdapter2;

public final class HomeItemsObserver extends BaseSubscriber {
   public final String query;
   public final HomeViewModel viewModel;

   public HomeItemsObserver(HomeViewModel model, String query) {
      this.viewModel = model;
      this.query = query;
   }

   @Override
   public final Single<List<BaseAdapter2<?>>> createSingle() {
      return Single.fromCallable(new HomeQueryCallable(this, query));
   }

   @Override
   public final void onError(Throwable error) {
      // A failure publishes an empty list, so observers see no items rather than the old ones.
      this.viewModel.dayItemsLive.setValue(new ArrayList());
   }

   @Override
   public final void onSuccess(Object result) {
      List items = (List)result;
      this.viewModel.dayItemsLive.setValue(items);
      // pageOffset advances only after a successful load.
      this.viewModel.pageOffset++;
   }
}
