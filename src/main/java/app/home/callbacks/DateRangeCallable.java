/*
 * Loads the diary entries between two millisecond bounds for a HomeViewModel and keeps each result
 * in the view model's cache under a "start-end" key. On a hit, the cached list is returned without
 * touching the database. On a miss, the DAO query runs and its list is cached before being
 * returned.
 */
package app.home.callbacks;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import model.DiaryEntry;

public final class DateRangeCallable implements Callable {
   public final long endMillis;
   public final HomeViewModel.DateRangeSubscriber owner;
   public final long startMillis;

   public DateRangeCallable(HomeViewModel.DateRangeSubscriber owner, long startMillis, long endMillis) {
      this.owner = owner;
      this.startMillis = startMillis;
      this.endMillis = endMillis;
   }

   @Override
   public final Object call() {
      HomeViewModel model = owner.outer;
      Objects.requireNonNull(model);
      // The key joins both bounds with a dash, so 1000 and 2000 give "1000-2000". Each distinct
      // range gets its own entry, and a repeated range skips the query.
      StringBuilder keyBuilder = new StringBuilder();
      keyBuilder.append(startMillis);
      keyBuilder.append("-");
      keyBuilder.append(endMillis);
      String key = keyBuilder.toString();
      List diaries;
      if(model.cache.containsKey(key)) {
         diaries = ((HomeViewModel.DiaryListHolder)model.cache.get(key)).diaries;
      } else {
         // The fetched list is cached as is, so later hits for this range return this same list
         // object.
         diaries = model.repository.database.diaryDao().getBetween(startMillis, endMillis);
         model.cache.put(key, new HomeViewModel.DiaryListHolder(diaries));
         HashMap entriesById = new HashMap();
         Iterator iterator = diaries.iterator();

         while(iterator.hasNext()) {
            DiaryEntry entry = (DiaryEntry)iterator.next();
            if(!entriesById.containsKey(entry.getId())) {
               Long id = entry.getId();
               entry.getMood();
               entry.getDate().getTime();
               entriesById.put(id, new HomeViewModel.Placeholder());
            }
         }
      }

      return diaries;
   }
}
