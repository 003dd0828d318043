/*
 * Called by the paging adapters when the list has scrolled to its last rows.
 */
package com.calnenix.live.intrface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
