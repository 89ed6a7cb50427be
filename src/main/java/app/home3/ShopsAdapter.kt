/*
 * Turns a HomeItem.Shops list into a capped row of shop cards, each with the shop image and its
 * tags. The adapter is the click listener of every card background. onBindViewHolder writes the
 * position into the background's tag, and onClick reads it back to pick the shop from shops.data
 * for HomeActionListener.onShopSelected.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.TagAppearance
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import util.setImageOrDefault
import util.toPx

class ShopsAdapter(
  private val shops: HomeItem.Shops,
  private val maxItems: Int,
  private val listener: HomeActionListener
) : RecyclerView.Adapter<ShopsAdapter.ShopViewHolder>(), View.OnClickListener {
  class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image = view.findViewById<ImageView>(R.id.home_merch_item_image)
    val background = view.findViewById<View>(R.id.home_merch_item_background)
    val tagsContainer = view.findViewById<LinearLayout>(R.id.home_merche_item_tags)
  }

  /**
   * Shows at most maxItems: with 8 shops and maxItems 5, only the first 5 are bound.
   */
  override fun getItemCount(): Int = shops.data.size.coerceAtMost(maxItems)

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ShopViewHolder =
    LayoutInflater.from(parent.context)
      .inflate(R.layout.home_merch_item, parent, false).let { view ->
        ShopViewHolder(view).apply {
          // Set once per created holder; the shop is found later through the tag, not through the
          // holder.
          background.setOnClickListener(this@ShopsAdapter)
        }
      }

  override fun onBindViewHolder(
    holder: ShopViewHolder,
    position: Int
  ) {
    holder.run {
      val context = background.context
      background.tag = position
      image.setImageOrDefault(shops.data[position].image)
      // Holders are recycled, so the previous shop's tags are removed before this shop's tags are
      // added.
      tagsContainer.removeAllViews()
      shops.data[position].tags?.forEach { tag ->
        val tagView = TagView(context)
        tagView.bindTag(tag, context, true, TagAppearance.TagSize.Small)
        val params =
          LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
          )
        // Each tag gets start, top and bottom margins of 4 converted with toPx, and no end margin.
        params.marginStart = 4f.toPx(context).toInt()
        params.topMargin = 4f.toPx(context).toInt()
        params.bottomMargin = 4f.toPx(context).toInt()
        tagView.layoutParams = params
        tagsContainer.addView(tagView)
      }
    }
  }

  override fun onClick(v: View?) {
    // Views without an Int tag are ignored.
    val shop = (v?.tag as? Int)?.let { shops.data[it] } ?: return
    listener.onShopSelected(shop)
  }
}
