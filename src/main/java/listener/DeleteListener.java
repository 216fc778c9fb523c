package listener;

import recycler.ImageModel;

/**
 * Told when a row of an ImageModel list is tapped.
 */
public interface DeleteListener {
    void onItemClick(ImageModel adapter, int position);
}
