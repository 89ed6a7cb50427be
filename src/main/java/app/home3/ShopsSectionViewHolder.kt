/*
 * Holds the home shops row, whose edge spacing is added once in the constructor, and a read more
 * button whose taps go to HomeActionListener.onShopsReadMoreClicked.
 */
package app.home3

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.R
import util.toPx
import app.home.EdgeSpacingItemDecoration

class ShopsSectionViewHolder(
    view: View,
    private val listener: HomeActionListener
) : PassListener(view), View.OnClickListener {
  private val spacingDp = 12

  val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
  val recyclerView: RecyclerView = view.findViewById(R.id.home_shop_recycler_view)

  init {
    // Uses 10 at the start and 15 at the end, both converted through toPx. Adding it only here
    // means rebinding never stacks spacing.
    recyclerView.addItemDecoration(10f.toPx(itemView.context).toInt().let { start ->
      15f.toPx(itemView.context).toInt().let { end ->
        EdgeSpacingItemDecoration(start, end, 0)
      }
    })

    val readMoreButton = view.findViewById<AppCompatButton>(R.id.home_shop_read_more_button)
    readMoreButton.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    // The tapped view is not checked; this listener is set only on the read more button.
    listener.onShopsReadMoreClicked()
  }
}
