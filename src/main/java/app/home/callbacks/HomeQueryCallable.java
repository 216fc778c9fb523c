/*
 * Defers HomeViewModel.queryDiaries for the owner's view model and query until call() runs, which
 * fits Single.fromCallable.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.concurrent.Callable;

public final class HomeQueryCallable implements Callable {
   public final HomeItemsObserver owner;
   public final String query;

   public HomeQueryCallable(HomeItemsObserver owner, String query) {
      this.owner = owner;
      this.query = query;
   }

   @Override
   public final Object call() {
      return HomeViewModel.queryDiaries(owner.viewModel, query);
   }
}
