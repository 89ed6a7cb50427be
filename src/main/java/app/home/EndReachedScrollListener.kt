package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Calls onEndReached when the last item of the list is visible
class EndReachedScrollListener(private val layoutManager: LinearLayoutManager, private val onEndReached: () -> Unit) : RecyclerView.OnScrollListener() {
    /**
     * Fires on every scroll event while the end stays in view, so onEndReached may be called
     * repeatedly and must tolerate repeats.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

        // Check if we're at the bottom
        if (totalItemCount == pastVisibleItems + visibleItemCount) {
            onEndReached()
        }
    }
}
