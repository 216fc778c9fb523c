/*
 * Runs a SearchCallable for the query and turns its result into view state: EMPTY for an empty
 * list, otherwise SUCCESS with the items placed in monthItemsLive.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.StateView;

import java.util.List;

import io.reactivex.Single;
import app.request.BaseSubscriber;
import ui.adapter.BaseAdapter2;

public final class HomeStateObserver extends BaseSubscriber {
   public final String query;
   public final HomeViewModel viewModel;

   public HomeStateObserver(HomeViewModel model, String query) {
      this.viewModel = model;
      this.query = query;
   }

   @Override
   public final Single<List<BaseAdapter2<?>>> createSingle() {
      return Single.fromCallable(new SearchCallable(this, query));
   }

   /**
    * Errors are ignored, leaving the state and the items unchanged.
    */
   @Override
   public final void onError(Throwable error) {
   }

   @Override
   public final void onSuccess(Object result) {
      List items = (List)result;
      if(items.isEmpty()) {
         this.viewModel.stateLiveData.setValue(StateView.State.EMPTY);
      } else {
         this.viewModel.stateLiveData.setValue(StateView.State.SUCCESS);
         // On an empty result, monthItemsLive keeps its previous items and pageOffset does not
         // advance.
         this.viewModel.monthItemsLive.setValue(items);
         this.viewModel.pageOffset++;
      }

   }
}
