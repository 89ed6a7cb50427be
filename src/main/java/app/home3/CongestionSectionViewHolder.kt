/*
 * Holds the congestion section of the home list: a horizontal RecyclerView for the entries and a
 * read-more button whose taps go to the HomeActionListener.
 */
package app.home3

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import app.home.EdgeSpacingItemDecoration

class CongestionSectionViewHolder(
    view: View,
    val listener: HomeActionListener
) : HomeViewHolder(view), View.OnClickListener {

    @Suppress("unused")
    private val limit = null as Int?

    @Suppress("unused")
    private val topSpacing = 15f

    @Suppress("unused")
    private val bottomSpacing = 10f

    private val layoutManager: LinearLayoutManager =
        LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    val recyclerView: RecyclerView =
        view.findViewById(R.id.home_congestion_recycler_view)
    /**
     * Starts null; this class never assigns it or adds it to recyclerView.
     */
    var itemDecoration: EdgeSpacingItemDecoration? = null

    init {
        // The holder is its own click listener, so the button's taps arrive in onClick, which
        // ignores the clicked view.
        view.findViewById<AppCompatButton>(R.id.home_congestion_read_more_button).apply {
            setOnClickListener(this@CongestionSectionViewHolder)
        }
    }

    override fun onClick(view: View?) {
        listener.onCongestionReadMoreClicked()
    }
}
