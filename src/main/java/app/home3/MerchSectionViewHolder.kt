/*
 * Holds the merch section of the home list: a horizontal RecyclerView with edge spacing and a
 * read-more button that reports to the HomeActionListener.
 */
package app.home3

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import ui.dpToPx
import app.home.EdgeSpacingItemDecoration

class MerchSectionViewHolder(
    view: View,
    val listener: HomeActionListener
) : HomeViewHolder(view), View.OnClickListener {

    val pageSize = 12

    private val layoutManager: LinearLayoutManager =
        LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    val recyclerView: RecyclerView =
        view.findViewById(R.id.home_merch_recycler_view)

    init {
        // Added once in init, so recycling the holder does not add it again. The 10dp and 15dp
        // values are truncated to whole pixels before being passed with 0.
        recyclerView.addItemDecoration(
            EdgeSpacingItemDecoration(
                dpToPx(10f, itemView.context).toInt(),
                dpToPx(15f, itemView.context).toInt(),
                0
            )
        )
        // The holder itself receives the button's taps; onClick ignores the view and calls
        // onMerchReadMoreClicked.
        view.findViewById<AppCompatButton>(R.id.home_merch_read_more_button).apply {
            setOnClickListener(this@MerchSectionViewHolder)
        }
    }

    override fun onClick(view: View?) {
        listener.onMerchReadMoreClicked()
    }

}
