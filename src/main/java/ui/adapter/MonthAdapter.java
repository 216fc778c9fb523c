/*
 * Month header row in the diary list, showing the month and year of the entry's date as two labels
 * formatted through DateFormatter. Creation uses ItemDiaryDateBinding.bind for the view lookups;
 * binding only writes the two labels.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ads.DateFormatter;
import app.ui.binding.ItemDiaryDateBinding;
import holder.ItemViewHolder;
import model.DiaryEntry;
import recycler.ImageModel;

public final class MonthAdapter
    extends BaseAdapter2 {
   /**
    * Only the date of this entry is read.
    */
   public DiaryEntry month;

   public static final class MonthViewHolder
      extends ItemViewHolder {
      public ItemDiaryDateBinding binding;

      public MonthViewHolder(ItemDiaryDateBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }
   public MonthAdapter(DiaryEntry month) {
      this.month = month;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month, parent, false);
      // View lookups are left to ItemDiaryDateBinding.bind.
      ItemDiaryDateBinding binding = ItemDiaryDateBinding.bind(view);
      return new MonthAdapter.MonthViewHolder(binding, adapter);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      MonthAdapter.MonthViewHolder holder = (MonthAdapter.MonthViewHolder)viewHolder;
      TextView monthView = holder.binding.tvMonth;
      // Both labels derive from the same date, using the pattern "MM" here and "yyyy" for the year
      // below.
      String monthText = DateFormatter.format(month.getDate(), "MM");
      monthView.setText(monthText);
      TextView yearView = holder.binding.tvYear;
      String yearText = DateFormatter.format(month.getDate(), "yyyy");
      yearView.setText(yearText);
   }
}
