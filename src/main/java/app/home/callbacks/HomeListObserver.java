/*
 * Forwards each emitted list to the home fragment's month adapter through submitList.
 */
package app.home.callbacks;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;

import java.util.List;

public final class HomeListObserver implements Observer {
   public final Object fragment;

   public HomeListObserver(Object fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // The fragment is held as Object and must be a HomeFragment by the time a value arrives.
      HomeFragment homeFragment = (HomeFragment)this.fragment;
      List items = (List)value;
      homeFragment.monthAdapter.submitList(items);
   }
}
