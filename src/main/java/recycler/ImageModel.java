/*
 * Each row class supplies its own layout: getItemViewType registers the first row of each class as
 * that class's prototype, the prototype creates holders, and every row binds itself. Selection is
 * a list of positions kept apart from the rows. Endless loading runs as a loop: binding the last
 * real row posts loadNextPage, which appends the progress row and calls onLoadMore, and the caller
 * answers with submitList, which removes the progress row, appends the page and may end the loop.
 */
package recycler;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import holder.ItemViewHolder;
import item.AbstractItem;
import listener.DeleteListener;
import u5.LoadMoreListener;
import u5.RowCountListener;

/**
 * The app's list adapter. Its rows (AbstractItem) create and bind their own holders, one view type
 * per row class. It keeps a selection (mode 1: single choice), tells row taps to the item listener,
 * loads further pages through an endless-scroll listener while a progress row shows, and can play
 * the rows' entrance animations.
 */
public class ImageModel<T extends AbstractItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Selection mode: 1 = single choice, a new selection clears the old one. */
    public int mode;
    /** A loaded page with fewer rows than this ends endless loading. */
    public int endlessPageSize;
    /** Told the row count after each change of the list. */
    public RowCountListener updateListener;

    /**
     * A private copy, so later changes to the list given to the constructor do not reach the
     * adapter.
     */
    private final List<T> items;
    /**
     * Holds positions, not rows, and no method here shifts them, so after insertItems or
     * removeItem a stored position may refer to a different row.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * The index in this list is the view type, and each entry is the first row of its class to be
     * laid out.
     */
    private final List<AbstractItem> viewTypes = new ArrayList<>();
    private DeleteListener itemListener;
    private LoadMoreListener endlessListener;
    private T progressItem;
    /**
     * True from the moment a load is posted until submitList arrives, so binding the last row
     * again does not request a second page.
     */
    private boolean loading;
    private boolean animateOnForwardScrolling;
    private boolean onlyEntryAnimation;
    /**
     * The highest position animated so far; it starts at -1 so that position 0 can animate.
     */
    private int lastAnimatedPosition = -1;
    private RecyclerView recyclerView;

    public ImageModel() {
        this(null, false);
    }

    public ImageModel(List<T> items, boolean stableIds) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        setHasStableIds(stableIds);
    }

    public void addListener(DeleteListener listener) {
        this.itemListener = listener;
    }

    /** The row at position, or null when there is none. */
    public T getItem(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Replaces all rows; the selection is kept. */
    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
        notifyUpdate();
    }

    public void insertItems(int position, List<T> newItems) {
        items.addAll(position, newItems);
        notifyItemRangeInserted(position, newItems.size());
        notifyUpdate();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyUpdate();
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public List<Integer> getSelectedPositions() {
        return new ArrayList<>(selectedPositions);
    }

    public void addSelection(int position) {
        T item = getItem(position);
        // Positions already selected and rows that refuse selection are ignored; a position with
        // no row passes this check.
        if (isSelected(position) || (item != null && !item.isSelectable())) {
            return;
        }
        // Single choice: with 2 selected, selecting 5 clears the list and redraws row 2, then adds
        // 5 and redraws row 5.
        if (mode == 1) {
            List<Integer> previous = new ArrayList<>(selectedPositions);
            selectedPositions.clear();
            for (int old : previous) {
                notifyRowChanged(old);
            }
        }
        selectedPositions.add(position);
        notifyRowChanged(position);
    }

    public void toggleSelection(int position) {
        if (isSelected(position)) {
            // Integer.valueOf makes remove drop the value, whereas remove(3) would drop the fourth
            // entry.
            selectedPositions.remove(Integer.valueOf(position));
            notifyRowChanged(position);
        } else {
            addSelection(position);
        }
    }

    /**
     * When the list is scrolled to its last row, progressItem is shown at the end and
     * listener.onLoadMore() asked for the next page, which comes back through submitList.
     */
    public void setEndlessScrollListener(LoadMoreListener listener, T progressItem) {
        this.endlessListener = listener;
        this.progressItem = progressItem;
    }

    /**
     * Appends a loaded page and removes the progress row. An empty page, or one shorter than
     * endlessPageSize, ends the loading.
     */
    public void submitList(List<T> page) {
        // The progress row is removed first, so the page lands where it was and not after it.
        int progressPosition = items.indexOf(progressItem);
        if (progressPosition >= 0) {
            items.remove(progressPosition);
            notifyItemRemoved(progressPosition);
        }
        loading = false;
        // With endlessPageSize 20, a page of 12 ends loading and a page of 20 keeps it going; with
        // 0, only an empty page ends it.
        if (endlessListener != null && (page.isEmpty() || page.size() < endlessPageSize)) {
            LoadMoreListener listener = endlessListener;
            // Cleared before onLoadingEnded is called, so a listener set from inside that callback
            // is kept.
            endlessListener = null;
            listener.onLoadingEnded();
        }
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
        notifyUpdate();
    }

    /** Rows play their entrance animation when they first show further down the list. */
    public void setAnimationOnForwardScrolling(boolean enabled) {
        this.animateOnForwardScrolling = enabled;
    }

    /** Entrance animations play only for rows laid out while the list is not being scrolled. */
    public void setOnlyEntryAnimation(boolean enabled) {
        this.onlyEntryAnimation = enabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow object identity, so two rows with equal content still get different ids.
        return System.identityHashCode(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        // Linear search by exact class: rows A, B, A get types 0, 1, 0, and a subclass of A gets a
        // type of its own.
        for (int type = 0; type < viewTypes.size(); type++) {
            if (viewTypes.get(type).getClass() == item.getClass()) {
                return type;
            }
        }
        viewTypes.add(item);
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = viewTypes.get(viewType).onCreateViewHolder(parent, this);
        // The position is read at click time because holders are reused; a holder being removed
        // gives NO_POSITION, which getItem turns into null and onRowClick then ignores.
        holder.itemView.setOnClickListener(view -> onRowClick(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        item.onBindViewHolder(this, holder, position);
        animateEntrance(holder, position);
        // Only binding the last row starts a load, and never the progress row, so showing the
        // spinner does not start another request.
        if (endlessListener != null && !loading && item != progressItem && position == items.size() - 1) {
            loading = true;
            // Posted because changing the adapter while RecyclerView is computing a layout makes
            // it throw IllegalStateException.
            recyclerView.post(this::loadNextPage);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    private void onRowClick(int position) {
        T item = getItem(position);
        if (itemListener != null && item != null && item.isEnabled()) {
            itemListener.onItemClick(this, position);
        }
    }

    private void loadNextPage() {
        // submitList may have ended loading between the post and this run; loading is reset so
        // later loads are not blocked.
        if (endlessListener == null) {
            loading = false;
            return;
        }
        if (progressItem != null) {
            items.add(progressItem);
            notifyItemInserted(items.size() - 1);
        }
        endlessListener.onLoadMore();
    }

    private void animateEntrance(RecyclerView.ViewHolder holder, int position) {
        boolean scrolling = recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        // Skips when forward animation is off, when the row lies at or above the furthest animated
        // position, when onlyEntryAnimation is on during a scroll, or when the holder cannot
        // animate.
        if (!animateOnForwardScrolling || position <= lastAnimatedPosition || (onlyEntryAnimation && scrolling)
                || !(holder instanceof ItemViewHolder)) {
            return;
        }
        // Recorded before animating, so a row that was scrolled back over never plays its
        // animation again.
        lastAnimatedPosition = position;
        List<Animator> animators = new ArrayList<>();
        ((ItemViewHolder) holder).animateEntrance(animators);
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animators);
            set.start();
        }
    }

    private void notifyRowChanged(int position) {
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    private void notifyUpdate() {
        if (updateListener != null) {
            // The progress row is not counted: 21 rows with the spinner showing report 20.
            updateListener.onRowCountChanged(items.size() - (items.contains(progressItem) ? 1 : 0));
        }
    }
}
