/*
 * Both callbacks take no arguments, so the owner tracks its own page position; the list signals
 * when to fetch and when paging is over.
 */
package u5;

/**
 * Endless-scroll listener of an ImageModel list: onLoadMore() asks for the next page when the list
 * is scrolled to its end; onLoadingEnded() tells that loading has ended (an empty or short page came
 * back).
 */
public interface LoadMoreListener {
    void onLoadingEnded();

    void onLoadMore();
}
