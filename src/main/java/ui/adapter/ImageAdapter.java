/*
 * Shows one diary attribute as an image tile. Only a FileAttribute loads an image, from its path
 * through ImageLoader.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemDiaryAttrBinding;
import holder.ItemViewHolder;
import image.ImageLoader;
import model.Attribute;
import model.FileAttribute;
import recycler.ImageModel;

public final class ImageAdapter
    extends BaseAdapter2 {
   /**
    * May be any Attribute, but only FileAttribute instances affect what is shown.
    */
   public Attribute item;

   public ImageAdapter(Attribute item) {
      this.item = item;
   }

   public static final class ImageViewHolder
      extends ItemViewHolder {
      public ItemDiaryAttrBinding binding;

      public ImageViewHolder(ItemDiaryAttrBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      // The binding inflates its own layout against the parent, so no child lookups happen here.
      ItemDiaryAttrBinding binding = ItemDiaryAttrBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
      return new ImageViewHolder(binding, adapter);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      ImageViewHolder holder = (ImageViewHolder)viewHolder;
      Attribute attribute = this.item;
      // For any other attribute type the image view is left as it was, with nothing loaded or
      // cleared.
      if(attribute instanceof FileAttribute) {
         FileAttribute fileAttribute = (FileAttribute)attribute;
         ImageLoader.load(holder.binding.imageView, fileAttribute.getPath());
      }

   }
}
