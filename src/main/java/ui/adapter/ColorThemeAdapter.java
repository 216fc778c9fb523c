/*
 * Shows one color theme as a list item with a color swatch, a checkmark for the selected position
 * and an optional premium badge. onCreateViewHolder inflates the layout and looks up its three
 * child views in turn, throwing if any is absent. onBindViewHolder then paints the swatch from the
 * theme's preview color and sets both overlays' visibility. The theme and premium flag are fixed
 * in the constructor and read on every bind, while selection state comes from the ImageModel
 * passed in, by position.
 */
package ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ads.ColorTheme;
import app.ui.binding.ItemColorThemeBinding;
import holder.ItemViewHolder;
import recycler.ImageModel;

public final class ColorThemeAdapter
    extends BaseAdapter2 {
   /**
    * Supplies previewColor, which must be a string Color.parseColor accepts.
    */
   public ColorTheme colorTheme;
   /**
    * When true, the premium badge is shown on every bind.
    */
   public boolean premium;

   public static final class ColorThemeViewHolder
      extends ItemViewHolder {
      public ItemColorThemeBinding binding;

      public ColorThemeViewHolder(ItemColorThemeBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }
   public ColorThemeAdapter(ColorTheme colorTheme, boolean premium) {
      this.colorTheme = colorTheme;
      this.premium = premium;
   }

   /**
    * Reports the item as enabled no matter which theme or premium flag it holds.
    */
   @Override
   public final boolean isEnabled() {
      return true;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_theme, parent, false);
      // missingId always names the view being looked up, so the exception below names the first
      // one not found; if cardChecked exists but cardColor does not, the message names cardColor.
      int missingId = R.id.cardChecked;
      CardView cardChecked = (CardView)ViewBindings.findChildViewById(view, R.id.cardChecked);
      if(cardChecked != null) {
         missingId = R.id.cardColor;
         CardView cardColor = (CardView)ViewBindings.findChildViewById(view, R.id.cardColor);
         if(cardColor != null) {
            missingId = R.id.imagePremium;
            AppCompatImageView imagePremium = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.imagePremium);
            if(imagePremium != null) {
               // Assumes the inflated layout's root is a ConstraintLayout; any other root type
               // fails this cast.
               ConstraintLayout root = (ConstraintLayout)view;
               ItemColorThemeBinding binding = new ItemColorThemeBinding(root, cardChecked, cardColor, imagePremium);
               return new ColorThemeAdapter.ColorThemeViewHolder(binding, adapter);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      ColorThemeAdapter.ColorThemeViewHolder holder = (ColorThemeAdapter.ColorThemeViewHolder)viewHolder;
      CardView cardColor = holder.binding.cardColor;
      String previewColor = colorTheme.previewColor;
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
      // preview color fails the bind.
      cardColor.setCardBackgroundColor(Color.parseColor(previewColor));
      byte checkedVisibility;
      if(adapter.isSelected(position)) {
         checkedVisibility = View.VISIBLE;
      } else {
         // INVISIBLE keeps the checkmark's space, so the swatch does not shift as selection
         // changes.
         checkedVisibility = View.INVISIBLE;
      }

      holder.binding.cardChecked.setVisibility(checkedVisibility);
      AppCompatImageView imagePremium = holder.binding.imagePremium;
      byte premiumVisibility;
      if(premium) {
         premiumVisibility = View.VISIBLE;
      } else {
         // GONE removes the badge from layout entirely for non-premium themes.
         premiumVisibility = View.GONE;
      }

      imagePremium.setVisibility(premiumVisibility);
   }
}
