/*
 * Sizes and fills a grid of banners. bind first estimates the grid's total height from each
 * image's aspect ratio at the shared column width, and sets the container height from it. It then
 * installs a GridLayoutManager, a single spacing decoration and a BannerAdapter. onClick reads a
 * Banner from a view's tag and passes it to the listener.
 */
package app.home3

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R
import kotlin.math.max
import util.toPx
import app.home.SpacingItemDecoration

class BannersViewHolder(
  private val container: View,
  private val listener: HomeActionListener
) : PassListener(container), View.OnClickListener {
  private val bannersContainer: LinearLayout = container.findViewById(R.id.home_banners_container)
  private val spacing = 10f
  private val recyclerView: RecyclerView =
    container.findViewById(R.id.home_banners_recycler_view)

  fun bind(banners: HomeItem.Banners, columns: Int) {
    val context = container.context
    val bannersList = banners.data

    // This always gives one row more than the full rows. For example, 4 banners in 2 columns give
    // 3 rows, and the empty last row adds nothing because its tallest height stays 0.
    val numRows = (bannersList.size / columns) + 1
    val columnWidth = computeColumnWidth(context, columns)

    var height = 0
    for (i in 0 until numRows) {
      var tallestHeight = 0

      for (j in 0 until columns) {
        val index = (i * columns) + j
        val banner = bannersList.getOrNull(index)
        val image = banner?.image
        if (banner != null && image != null) {
          // Uses integer math: a 600 by 300 image in a 480 wide column is 300 * 480 / 600 = 240
          // tall.
          val calculatedHeight = image.size.let {
            it.height * columnWidth / it.width
          }
          tallestHeight = max(tallestHeight, calculatedHeight)
        }
      }

      height += tallestHeight
      // Spacing is added only before rows after the first that contain an image.
      if (i != 0 && tallestHeight > 0) {
        height += spacing.toPx(context).toInt()
      }
    }

    // Reserves 50, converted through toPx, beyond the estimated grid height.
    bannersContainer.layoutParams.height = height + 50f.toPx(context).toInt()

    val layoutManager = GridLayoutManager(container.context, columns)
    recyclerView.layoutManager = layoutManager
    // Dropping the previous decoration stops repeated binds from stacking spacing.
    if (recyclerView.itemDecorationCount > 0) {
      recyclerView.removeItemDecorationAt(0)
    }
    recyclerView.addItemDecoration(SpacingItemDecoration(spacing.toPx(container.context).toInt(), columns))
    recyclerView.adapter = BannerAdapter(bannersList, columns, listener)
  }

  override fun onClick(v: View?) {
    val banner = (v?.tag as? Banner) ?: return
    listener.onBannerSelected(banner)
  }

  companion object {
    fun computeColumnWidth(
      context: Context,
      numberOfColumns: Int
    ): Int {
      // Subtracts 30 for the outer edges and 10 for each gap between columns. If toPx gives 90 and
      // 30 on a 1080 wide screen, two columns are (1080 - 90 - 30) / 2 = 480 wide.
      val screenWidth = context.resources.displayMetrics.widthPixels
      return (screenWidth - 30f.toPx(context).toInt() - (numberOfColumns - 1) *
        10f.toPx(context).toInt()) / numberOfColumns
    }
  }
}
