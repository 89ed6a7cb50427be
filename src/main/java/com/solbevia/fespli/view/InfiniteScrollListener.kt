/*
 * Calls callback from onScrolled when the first visible position plus the number of attached child
 * views equals the item count, meaning the list is scrolled to its end.
 */
package com.solbevia.fespli.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(
    val linearLayoutManager: LinearLayoutManager,
    val callback: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val childCount = recyclerView.childCount
        if (linearLayoutManager.itemCount == linearLayoutManager.findFirstVisibleItemPosition() + childCount) {
            callback()
        }
    }
}
