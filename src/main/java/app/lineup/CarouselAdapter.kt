/*
 * Feeds a horizontal list of LineupItem cards. Each holder is a CardView wrapping one cell from
 * AppConstants.logger.createListCell; the cell is created once per holder and then rebound.
 * Binding sizes the card to the screen and colors it. It hands the item and listener to the cell
 * only when that cell is an ArtistItemView.
 */
package app.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.LineupItem
import app.lineup.ui.ArtistItemView
import app.lineup.ui.ItemListener
import app.ui.viewext.inflateView
import app.ui2.AppConstants
import app.ui3.dpToPx
import app.ui3.getColorByName
import app.ui3.getScreenWidthDp
import com.galritro.app.R
import kotlin.math.min

class CarouselAdapter(val items: List<LineupItem>, val listener: ItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cardView = view.findViewById<CardView>(R.id.lineup_item_carousel_item_container)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val holder = holder as CarouselViewHolder
    val context = holder.itemView.context

    // Falls back to 0, a fully transparent color, when the named color is not found.
    @ColorInt val bgColor = context.getColorByName("secondaryGroupedBackground") ?: 0
    holder.cardView.setCardBackgroundColor(bgColor)

    // Card width is capped at 343dp and keeps 16dp free on each side on narrow screens
    val lp = holder.cardView.layoutParams as ViewGroup.MarginLayoutParams
    // For example, a 360dp screen gives min(343, 328) = 328dp, while a 411dp screen stays at
    // 343dp.
    lp.width = dpToPx(min(343, context.getScreenWidthDp() - 32).toFloat(), context).toInt()
    lp.topMargin = dpToPx(16f, context).toInt()
    lp.bottomMargin = dpToPx(16f, context).toInt()
    holder.cardView.layoutParams = lp

    val item = items[position]
    // Only the card's first child is bound, and any view type other than ArtistItemView is left
    // unbound.
    when (val itemView = holder.cardView.children.firstOrNull()) {
      is ArtistItemView -> itemView.bindCarouselItem(item, listener)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder = CarouselViewHolder(parent.inflateView(R.layout.lineup_item_carousel_item))
    val item = AppConstants.logger.createListCell(parent.context).apply {
      layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
    // The cell's own first child is also stretched so its content fills the card instead of
    // wrapping.
    item.children.firstOrNull()?.layoutParams = FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    holder.cardView.addView(item)

    return holder
  }
}
