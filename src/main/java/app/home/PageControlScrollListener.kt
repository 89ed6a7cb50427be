/*
 * A scroll listener holding a LinearLayoutManager and a PageControl; on every scroll it queries
 * the last visible item position and the item count.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.view.PageControl

class PageControlScrollListener(private val layoutManager: LinearLayoutManager, private val pageControl: PageControl): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        layoutManager.findLastVisibleItemPosition()
        layoutManager.itemCount
    }
}
