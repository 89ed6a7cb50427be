/*
 * Renders a checkout summary in a RecyclerView from a list of CheckoutItem values, one row per
 * item. getItemViewType maps each item's subtype to a ViewType raw value. onCreateViewHolder turns
 * that value back into a ViewType and inflates the matching layout and holder, and
 * onBindViewHolder fills the holder only when the item at that position has the matching subtype.
 * The list is kept by reference, so when its owner changes the list, rows follow after the owner's
 * notify call. Cell rows tell HidableDividerItemDecoration whether they want a divider, while
 * space rows opt out.
 */
package com.solbevia.fespli.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.R
import com.solbevia.fespli.extension.asCoinTransactionCreatedAtString
import com.solbevia.fespli.extension.fill
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.inflate
import com.solbevia.fespli.extension.setGroupedBackground
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setImageOrNull
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtmlable

internal class CheckoutAdapter(private val items: List<CheckoutItem>, private val simpleHtmlable: SimpleHtmlable):RecyclerView.Adapter<CheckoutAdapter.ViewHolder>() {
    /**
     * RecyclerView passes view types around as these raw ints, so they must stay distinct: fromInt
     * returns the first entry that matches.
     */
    internal enum class ViewType(val rawValue: Int) {
        SPACE(0),
        IMAGE(1),
        COMPLETE(2),
        CELL(3);

        companion object {
            /**
             * Throws NoSuchElementException for an int with no entry, which cannot come from
             * getItemViewType since it only returns these raw values.
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    /**
     * Sealed, so the only holder kinds are the four nested classes that follow.
     */
    sealed class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * Space rows get the grouped background and, through NoDivider, no divider line.
     */
    class SpaceViewHolder(view: View): ViewHolder(view), HidableDividerItemDecoration.NoDivider {
        fun bind() {
            itemView.setGroupedBackground()
        }
    }

    class ImageViewHolder(view: View): ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.checkout_image_container)
        val imageView: ImageView = view.findViewById(R.id.checkout_image_view)
        fun bind(item: CheckoutItem.Img) {
            // The fill colour is set on every bind, so it shows behind the image even while the
            // image is still loading or is smaller than the container.
            container.setBackgroundColor(Colors.fill(itemView.context))
            imageView.setImage(item.image)
        }
    }

    class CompleteViewHolder(view: View):ViewHolder(view) {
        val iconImageView: ImageView = view.findViewById(R.id.checkout_complete_icon)
        val timeTextView: TextView = view.findViewById(R.id.checkout_complete_time)
        val titleTextView: TextView = view.findViewById(R.id.checkout_complete_title)
        val messageTextView: TextView = view.findViewById(R.id.checkout_complete_message)
        /**
         * The icon, title and message come from resources looked up by name in the view's context;
         * only the time comes from the item.
         */
        fun bind(item: CheckoutItem.Complete, simpleHtmlable: SimpleHtmlable){
            itemView.context.run {
                iconImageView.setImage(getImageByName("check_circle"))
                timeTextView.text = item.checkout.createdAt.asCoinTransactionCreatedAtString()
                titleTextView.setTextOrNull(getStringByName("checkout_complete_header_title"))
                // The message goes through the SimpleHtmlable passed into the adapter rather than
                // being set as plain text.
                simpleHtmlable.setSimpleHtmlOrNullWithTextView(messageTextView, getStringByName("checkout_complete_header_message"))
            }
        }
    }

    class CellViewHolder(view: View): ViewHolder(view), HidableDividerItemDecoration.ConditionalDivider {
        val titleTextView: TextView = view.findViewById(R.id.checkout_cell_title)
        val iconImageView: ImageView = view.findViewById(R.id.checkout_cell_icon)
        val detailTextView: TextView = view.findViewById(R.id.checkout_cell_detail)
        /**
         * Recycled holders keep the last bound value, so bind must overwrite it every time; it is
         * true until the first bind.
         */
        var needsDivider: Boolean = true
        fun bind(item: CheckoutItem.Cell) {
            titleTextView.text = item.title
            iconImageView.setImageOrNull(item.icon)
            detailTextView.text = item.detail
            needsDivider = item.needsDivider
        }

        /**
         * Implements ConditionalDivider by returning the flag stored at the last bind.
         */
        override fun needsDivider(): Boolean {
            return needsDivider
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val type = ViewType.fromInt(viewType)
        return when(type) {
            ViewType.SPACE -> SpaceViewHolder(parent.inflate(R.layout.checkout_space))
            ViewType.IMAGE -> ImageViewHolder(parent.inflate(R.layout.checkout_image))
            ViewType.COMPLETE -> CompleteViewHolder(parent.inflate(R.layout.checkout_complete))
            ViewType.CELL -> CellViewHolder(parent.inflate(R.layout.checkout_cell))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A holder whose item has a different subtype is left unbound; getItemViewType picks the
        // holder from the same item, so the two normally agree.
        when(holder) {
            is SpaceViewHolder -> holder.bind()
            is ImageViewHolder -> if(item is CheckoutItem.Img) holder.bind(item)
            is CompleteViewHolder -> if(item is CheckoutItem.Complete) holder.bind(item, simpleHtmlable)
            is CellViewHolder -> if(item is CheckoutItem.Cell) holder.bind(item)
        }
    }

    /**
     * The when needs no else branch because it covers all four CheckoutItem subtypes; e.g. a Cell
     * at position 3 yields 3, which onCreateViewHolder maps to CELL and the checkout_cell layout.
     */
    override fun getItemViewType(position: Int) = when(val item = items[position]){
        is CheckoutItem.Space -> ViewType.SPACE.rawValue
        is CheckoutItem.Img -> ViewType.IMAGE.rawValue
        is CheckoutItem.Complete -> ViewType.COMPLETE.rawValue
        is CheckoutItem.Cell -> ViewType.CELL.rawValue
    }

    override fun getItemCount(): Int = items.size
}
