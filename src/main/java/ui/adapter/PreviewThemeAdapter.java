/*
 * Renders a miniature app screen to preview a ColorTheme: a toolbar, a card, an embedded month
 * header and diary row, and an add button. Creation looks up these five children in order and
 * binds the two embedded rows through their own binding classes, throwing with the resource name
 * of the first missing view. Binding parses each color string in theme.data with Color.parseColor
 * and applies it. The accent color drives five elements: the month icon, the month line, the month
 * text, the diary icon and the diary line. The diary row always shows the NORMAL mood, so only
 * colors differ between themes.
 */
package ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.AppUtils;
import app.ads.ColorTheme;
import app.ui.binding.ItemDiaryBinding;
import app.ui.binding.ItemDiaryDateBinding;
import app.ui.binding.ItemPreviewThemeBinding;
import holder.ItemViewHolder;
import model.Mood;
import recycler.ImageModel;

public final class PreviewThemeAdapter
    extends BaseAdapter2 {
   /**
    * Only its data colors are read; every one must be a string Color.parseColor accepts.
    */
   public ColorTheme theme;

   public PreviewThemeAdapter(ColorTheme theme) {
      this.theme = theme;
   }

   public static final class PreviewThemeViewHolder
      extends ItemViewHolder {
      public ItemPreviewThemeBinding binding;

      public PreviewThemeViewHolder(ItemPreviewThemeBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }
   /**
    * Reports the item as enabled regardless of the theme it holds.
    */
   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_theme, parent, false);
      // Advanced before each lookup so the exception names the first view not found.
      int missingId = R.id.buttonAdd;
      FloatingActionButton buttonAdd = (FloatingActionButton)ViewBindings.findChildViewById(view, R.id.buttonAdd);
      if(buttonAdd != null) {
         missingId = R.id.card;
         CardView card = (CardView)ViewBindings.findChildViewById(view, R.id.card);
         if(card != null) {
            missingId = R.id.itemDiary;
            // itemDiary and itemMonth are located as plain views and then bound through their own
            // binding classes; childView is reused for the second lookup.
            View childView = ViewBindings.findChildViewById(view, R.id.itemDiary);
            if(childView != null) {
               ItemDiaryBinding itemDiary = ItemDiaryBinding.bind(childView);
               missingId = R.id.itemMonth;
               childView = ViewBindings.findChildViewById(view, R.id.itemMonth);
               if(childView != null) {
                  ItemDiaryDateBinding itemMonth = ItemDiaryDateBinding.bind(childView);
                  missingId = R.id.toolbar;
                  MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
                  if(toolbar != null) {
                     FrameLayout root = (FrameLayout)view;
                     ItemPreviewThemeBinding binding = new ItemPreviewThemeBinding(root, buttonAdd, card, itemDiary, itemMonth, toolbar);
                     return new PreviewThemeAdapter.PreviewThemeViewHolder(binding, adapter);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      PreviewThemeAdapter.PreviewThemeViewHolder holder = (PreviewThemeAdapter.PreviewThemeViewHolder)viewHolder;
      MaterialToolbar disabledToolbar = holder.binding.toolbar;
      // Only the enabled state is switched off; the same toolbar still gets its background and
      // title colors below.
      disabledToolbar.setEnabled(false);
      CardView card = holder.binding.card;
      String cardColorValue = theme.data.cardColor;
      // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one bad
      // theme color fails the whole bind.
      int cardColor = Color.parseColor(cardColorValue);
      card.setCardBackgroundColor(cardColor);
      MaterialToolbar toolbar = holder.binding.toolbar;
      String toolbarColorValue = theme.data.toolbarColor;
      int toolbarColor = Color.parseColor(toolbarColorValue);
      toolbar.setBackgroundColor(toolbarColor);
      MaterialToolbar titleToolbar = holder.binding.toolbar;
      String toolbarTextColorValue = theme.data.toolbarTextColor;
      int toolbarTextColor = Color.parseColor(toolbarTextColorValue);
      titleToolbar.setTitleTextColor(toolbarTextColor);
      String monthIconColorValue = theme.data.accentColor;
      int monthIconColor = Color.parseColor(monthIconColorValue);
      // The accent color is parsed separately for each element, but all five get the same value.
      AppUtils.tintImages(monthIconColor, holder.binding.itemMonth.imgIcon);
      View monthLine = holder.binding.itemMonth.line;
      String monthLineColorValue = theme.data.accentColor;
      int monthLineColor = Color.parseColor(monthLineColorValue);
      monthLine.setBackgroundColor(monthLineColor);
      TextView monthText = holder.binding.itemMonth.tvMonth;
      String monthTextColorValue = theme.data.accentColor;
      int monthTextColor = Color.parseColor(monthTextColorValue);
      monthText.setTextColor(monthTextColor);
      // The mood is fixed at NORMAL, so the diary row looks the same for every theme apart from
      // its colors.
      holder.binding.itemDiary.moodView.setData(Mood.NORMAL);
      String diaryIconColorValue = theme.data.accentColor;
      int diaryIconColor = Color.parseColor(diaryIconColorValue);
      AppUtils.tintImages(diaryIconColor, holder.binding.itemDiary.icon);
      View diaryLine = holder.binding.itemDiary.line;
      String diaryLineColorValue = theme.data.accentColor;
      int diaryLineColor = Color.parseColor(diaryLineColorValue);
      diaryLine.setBackgroundColor(diaryLineColor);
      FloatingActionButton buttonAdd = holder.binding.buttonAdd;
      String fabColorValue = theme.data.fabColor;
      int fabColor = Color.parseColor(fabColorValue);
      // ColorStateList.valueOf applies the same color to every button state.
      ColorStateList fabTint = ColorStateList.valueOf(fabColor);
      buttonAdd.setBackgroundTintList(fabTint);
      String fabIconColorValue = theme.data.fabIconColor;
      int fabIconColor = Color.parseColor(fabIconColorValue);
      // The one-element array lets the loop below apply the filter to the button's icon drawable
      // exactly once; that drawable must not be null.
      Drawable[] drawables = new Drawable[1];
      Drawable fabDrawable = holder.binding.buttonAdd.getDrawable();
      drawables[0] = fabDrawable;
      int index = 0;

      while(index < 1) {
         Drawable drawable = drawables[index];
         // SRC_ATOP paints the icon color over the drawable's visible pixels while keeping its
         // transparency, so the icon shape is kept.
         PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
         drawable.setColorFilter(fabIconColor, mode);
         ++index;
      }

   }
}
