/*
 * Home view holder for the photo section. It gives the horizontal photo list edge spacing, and its
 * read-more button calls listener.onLoadingFinished; the clicked view is ignored.
 */
package app.home3

import android.view.View
import android.view.View.OnClickListener
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import app.home.EdgeSpacingItemDecoration
import app.ui3.dpToPx
import com.galritro.app.R

class PhotoViewHolder(
    view: View, private val listener: HomeActionListener
) : HomeViewHolder(view), OnClickListener {

  val spacing = 12

  val layoutManager = LinearLayoutManager(itemView.context, HORIZONTAL, false)
  val recyclerView: RecyclerView

  init {
    recyclerView = view.findViewById<RecyclerView>(R.id.home_photo_recycler_view).apply {
      // The spacing values 10dp and 15dp are converted to whole pixels, so at density 2.0 they
      // become 20 and 30; the third argument is 0.
      addItemDecoration(
          EdgeSpacingItemDecoration(
              dpToPx(10f, itemView.context).toInt(),
              dpToPx(15f, itemView.context).toInt(), 0
          )
      )
    }

    // The button is looked up once, here, and this holder is its only click listener.
    view.findViewById<AppCompatButton>(R.id.home_photo_read_more_button)
        .setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    listener.onLoadingFinished()
  }
}
