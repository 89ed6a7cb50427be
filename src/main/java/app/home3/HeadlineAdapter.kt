/*
 * Shows headline cards in a row, each sized so that spanCount cards share the screen width minus a
 * fixed margin, and reports taps to the HomeActionListener. onBindViewHolder stores the item
 * position as a tag on each card's background view. The one adapter-wide onClick reads that tag
 * back to find the headline. A recycled card's image is cleared before any new one loads, so a
 * headline without an image never shows the previous picture.
 */
package app.home3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.setTextOrHide
import app.ui3.dpToPx
import app.ui3.makeInvisible
import app.ui3.setImageOrDefault
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R

class HeadlineAdapter(
    private val headlines: HomeItem.Headlines,
    private val listener: HomeActionListener,
    private val spanCount: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    companion object {
        /**
         * Margin in dp taken off the screen width before the rest is split among spanCount cards.
         */
        private const val OFFSET_DP = 38f
    }

    /**
     * Width-to-height ratio of a card, about 2.79, so the height follows from the computed width.
     */
    private val aspectRatio = 201f / 72f

    override fun getItemCount(): Int {
        return headlines.data.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_headline_item, parent, false)

        return HeadlineItemViewHolder(view).apply {
            background.setOnClickListener(this@HeadlineAdapter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as HeadlineItemViewHolder
        val context = vh.container.context
        val headline = headlines.data[position]
        vh.background.tag = position

        // Example: a 1080 px screen where the offset comes to 114 px, with spanCount 2, gives
        // (1080 - 114) / 2 = 483 px wide and 483 / 2.79 = 173 px high.
        val width =
            (context.resources.displayMetrics.widthPixels - dpToPx(OFFSET_DP, context).toInt()) / spanCount
        val height = (width / aspectRatio).toInt()

        // Cleared first because the holder may be recycled; without this, a headline with a null
        // image would keep the previous card's picture.
        vh.image.setImageDrawable(null)
        headline.image?.let { imageUrl ->
            vh.image.setImageOrDefault(
                imageUrl = imageUrl,
                scaleType = ScaleType.CENTER_CROP,
                crossFade = false
            )
        }

        // The size is set on every bind from the numbers above, replacing whatever layout params
        // the inflated container had.
        vh.container.layoutParams = ViewGroup.LayoutParams(width, height)
        vh.title.setTextOrHide(headline.title)
        vh.subtitle.setTextOrHide(headline.subtitle)

        vh.gradientShadow.makeInvisible()
    }

    override fun onClick(view: View?) {
        // A null view or a tag that is not an Int ends the click silently; otherwise the tag is
        // the position stored at bind time.
        val index = view?.tag as? Int ?: return
        val headline = headlines.data[index]

        listener.onHeadlineClicked(headline)
    }

    class HeadlineItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<View>(R.id.home_headline_item_container)
        val background = view.findViewById<View>(R.id.home_headline_item_background)
        val image = view.findViewById<ImageView>(R.id.home_headline_item_image)
        val gradientShadow = view.findViewById<ImageView>(R.id.home_headline_item_grad_shadow)
        val title = view.findViewById<TextView>(R.id.home_headline_item_title)
        val subtitle = view.findViewById<TextView>(R.id.home_headline_item_subtitle)
    }
}
