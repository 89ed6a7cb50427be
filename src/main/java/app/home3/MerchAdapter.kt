/*
 * Shows merch items, up to a limit, as thumbnails with a row of small tag chips each, and reports
 * taps to the HomeActionListener. One click listener, the adapter itself, is shared by every
 * background view. The position stored in the view's tag during binding tells onClick which item
 * was tapped.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import kotlin.math.min
import ui.dpToPx
import ui.setImageOrDefault

class MerchAdapter(
    private val merchItems: HomeItem.MerchItems,
    private val limit: Int,
    private val listener: HomeActionListener
) :
    RecyclerView.Adapter<MerchAdapter.MerchViewHolder>(),
    View.OnClickListener {
    class MerchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView =
            view.findViewById(R.id.home_merch_item_image)
        val background: View = view.findViewById(R.id.home_merch_item_background)
        val tags: LinearLayout = view.findViewById(R.id.home_merche_item_tags)
    }

    override fun getItemCount(): Int {
        // 20 items with a limit of 12 show 12; if there are fewer items than the limit, all of
        // them are shown.
        return min(merchItems.data.size, limit)
    }

    override fun onBindViewHolder(holder: MerchViewHolder, position: Int) {
        val ctx = holder.background.context
        // Rewritten on every bind because a recycled holder may now show a different position.
        holder.background.tag = position
        val merchItem = merchItems.data[position]
        holder.image.setImageOrDefault(merchItem.thumbnail)
        // Recycled holders still carry the previous item's tag views, so without this clear the
        // chips would pile up. Null tags leave the row empty.
        holder.tags.removeAllViews()
        merchItem.tags?.let { tags ->
            for (tag in tags) {
                val tagView = TagView(ctx)
                tagView.bindTag(tag, ctx, true, TagSize.SMALL)
                // Each chip wraps its content and gets 4dp margins at start, top and bottom, so
                // neighbouring chips sit 4dp apart.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMarginStart(dpToPx(4f, ctx).toInt())
                params.topMargin = dpToPx(4f, ctx).toInt()
                params.bottomMargin = dpToPx(4f, ctx).toInt()
                tagView.layoutParams = params
                holder.tags.addView(tagView)
            }
        }
    }

    override fun onClick(view: View?) {
        val position = view?.tag
        if (position is Int) {
            // The position comes from the tag written in onBindViewHolder; non-Int tags never
            // reach here.
            val merchItem = merchItems.data[position]
            listener.onMerchClicked(merchItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MerchViewHolder {
        val holder = MerchViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.home_merch_item,
                    parent,
                    false
                )
        )
        holder.background.setOnClickListener(this)
        return holder
    }

}
