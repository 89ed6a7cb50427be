/*
 * Adapter for a horizontal list of a MerchItems group that shows at most maxItemCount thumbnails.
 * Each thumbnail has a row of TagView chips built from the item's tags. The card background's tag
 * holds the bound position. The adapter's single onClick maps that position back to the item and
 * passes it to the listener.
 */
package com.solbevia.fespli.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.TagView

open class MerchItemsAdapter(
    private val merchItems: HomeItem.MerchItems,
    private val maxItemCount: Int,
    val listener: HomeRecyclerViewListener
) : RecyclerView.Adapter<MerchItemsAdapter.ViewHolder>()
    , View.OnClickListener {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.home_merch_item_image)
        val backgroundView: View = view.findViewById(R.id.home_merch_item_background)
        val tagsView: LinearLayout = view.findViewById(R.id.home_merche_item_tags)
    }
    override fun getItemCount(): Int {
        // Only the first maxItemCount items are shown, so 3 items with a limit of 10 gives 3, and
        // 20 items with a limit of 10 gives 10.
        return Math.min(merchItems.data.size, maxItemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.home_merch_item, parent, false)
        val holder =
            ViewHolder(itemView)
        holder.backgroundView.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.backgroundView.context
        holder.backgroundView.tag = position
        holder.imageView.setImage(merchItems.data[position].thumbnail)
        // A recycled holder still holds chips from its previous item, so the row is cleared first.
        // Without this, tags would pile up as the user scrolls.
        holder.tagsView.removeAllViews()
        // A null tag list leaves the row empty.
        merchItems.data[position].tags?.forEach {
            val tagView = TagView(context)
            tagView.bind(it, context)
            // Each chip gets 4dp start, top and bottom margins, converted to pixels for the
            // current density on every tag.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = context.dpToPx(4f).toInt()
                topMargin = context.dpToPx(4f).toInt()
                bottomMargin = context.dpToPx(4f).toInt()
            }
            tagView.layoutParams = layoutParams
            holder.tagsView.addView(tagView)
        }
    }

    override fun onClick(v: View?) {
        // Clicks from a null view or from a view without an Int tag are dropped.
        val position = v?.tag as? Int ?: return
        listener.onMerchItemClick(merchItems.data[position])
    }

}
