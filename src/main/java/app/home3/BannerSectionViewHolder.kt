/*
 * Holds the home banner carousel row and adds one edge spacing decoration of 8 at the start and 15
 * at the end, converted through toPx.
 */
package app.home3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import util.toPx
import app.home.EdgeSpacingItemDecoration

class BannerSectionViewHolder(view: View, private val listener: HomeActionListener) :
  PassListener(view) {
  companion object {}

  val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
  val recyclerView: RecyclerView = view.findViewById(R.id.home_banner_carousel_recycler_view)

  init {
    // Added once in init, so binding the holder again never stacks extra spacing.
    recyclerView.addItemDecoration(8f.toPx(itemView.context).toInt().let { start ->
      15f.toPx(itemView.context).toInt().let { end ->
        EdgeSpacingItemDecoration(start, end, 0)
      }
    })
  }
}
