/*
 * Holds a horizontal RecyclerView of headline cards. The edge spacing is added once when the
 * holder is built. Each bind installs a new HeadlineAdapter that reuses the holder's single layout
 * manager and uses tabCount as the number of cards that fill the width.
 */
package app.home3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.EdgeSpacingItemDecoration
import app.ui3.dpToPx
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R

class HeadlineViewHolder(
    private val root: View,
    private val listener: HomeActionListener
) : HomeViewHolder(root) {

    companion object {
    }

    private val recyclerView: RecyclerView = root.findViewById(R.id.home_headline_recycler_view)
    private val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

    /**
     * Done in init rather than in bindHeadlines, so that rebinding does not stack more spacing
     * decorations.
     */
    init {
        recyclerView.addItemDecoration(
            EdgeSpacingItemDecoration(
                leftSpacing = dpToPx(8f, root.context).toInt(),
                rightSpacing = dpToPx(15f, root.context).toInt(),
                topSpacing = 0
            )
        )
    }

    fun bindHeadlines(
        headlines: HomeItem.Headlines,
        tabCount: Int
    ) = recyclerView.run {
        setHasFixedSize(false)
        layoutManager = this@HeadlineViewHolder.layoutManager
        // tabCount becomes the adapter's spanCount; for example, 3 makes each card a third of the
        // usable width.
        adapter = HeadlineAdapter(headlines, listener, tabCount)
        isFocusable = false
    }
}
