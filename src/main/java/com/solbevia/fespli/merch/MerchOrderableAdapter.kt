/*
 * Drives a RecyclerView of merch orderables from a fixed list of view items of three kinds:
 * spacers, variation section headers and orderable cells. getItemViewType maps each item to a
 * ViewType number. onCreateViewHolder inflates the matching layout and themes it from the
 * context's store state. onBindViewHolder then fills the holder from the item at that position.
 * Cells report taps to the listener passed in, handing over the orderable kept in the button's
 * tag.
 */
package com.solbevia.fespli.merch

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.R
import com.solbevia.fespli.binding.ImageBindingAdapter
import app.binding3.MerchOrderableCellBinding
import com.solbevia.fespli.databinding.MerchOrderableSpaceBinding
import com.solbevia.fespli.databinding.MerchOrderableVariationSectionBinding
import com.solbevia.fespli.extension.bindingInflate
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.model.Availability
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.view.HidableDividerItemDecoration

/**
 * items is indexed by adapter position in every callback. listener is handed to each cell holder
 * when that holder is created.
 */
class MerchOrderableAdapter(private val items: List<MerchOrderableViewItem>,
                            private val listener: MerchOrderableRecyclerViewListener)
    : RecyclerView.Adapter<MerchOrderableAdapter.ViewHolder>() {

    /**
     * Colors, and for cells also strings, are read from the store's state once per created holder,
     * not on each bind. If the store or its state is null, the bindings get null.
     * executePendingBindings applies them at once, before the holder is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            with(parent.context.store) {
                // fromInt throws if viewType is not one of the three raw values, which can only
                // happen if the value did not come from getItemViewType.
                when (ViewType.fromInt(viewType)) {
                    ViewType.SPACE -> parent.bindingInflate<MerchOrderableSpaceBinding>(R.layout.merch_orderable_space)
                            .apply {
                                this.colors = this@with?.state?.colors
                                executePendingBindings()
                            }
                            .let { ViewHolder.SpaceViewHolder(it.root) }
                    ViewType.VARIATION_SECTION -> parent.bindingInflate<MerchOrderableVariationSectionBinding>(R.layout.merch_orderable_variation_section)
                            .apply {
                                this.colors = this@with?.state?.colors
                                executePendingBindings()
                            }
                            .let { ViewHolder.VariationSectionViewHolder(it.root) }
                    ViewType.CELL -> parent.bindingInflate<MerchOrderableCellBinding>(R.layout.merch_orderable_cell)
                            .apply {
                                this.colors = this@with?.state?.colors
                                this.strings = this@with?.state?.strings
                                executePendingBindings()
                            }
                            .let { ViewHolder.CellViewHolder(it.root, listener) }
                }
            }

    /**
     * Both the holder type and the item type are checked. A mismatched pair is left unbound rather
     * than cast, and spacers have nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewHolder.SpaceViewHolder -> Unit
            is ViewHolder.VariationSectionViewHolder ->
                when (item) {
                    is MerchOrderableViewItem.VariationSection -> holder.bind(item)
                    else -> Unit
                }
            is ViewHolder.CellViewHolder ->
                when (item) {
                    is MerchOrderableViewItem.Cell -> holder.bind(item)
                    else -> Unit
                }
        }
    }

    /**
     * The when has no else branch, so a new item subtype must be mapped here and in ViewType
     * before this compiles.
     */
    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is MerchOrderableViewItem.Space -> ViewType.SPACE.rawValue
                is MerchOrderableViewItem.VariationSection -> ViewType.VARIATION_SECTION.rawValue
                is MerchOrderableViewItem.Cell -> ViewType.CELL.rawValue
            }

    override fun getItemCount(): Int = items.size


    /**
     * rawValue is the int RecyclerView sees as the view type. Values must stay distinct because
     * fromInt returns the first enum entry whose rawValue matches.
     */
    enum class ViewType(val rawValue: Int) {
        SPACE(0),
        VARIATION_SECTION(1),
        CELL(2);

        companion object {
            fun fromInt(value: Int) = values().first { it.rawValue == value }
        }
    }

    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Spacer and section holders implement the NoDivider marker from
         * HidableDividerItemDecoration; cell holders do not.
         */
        class SpaceViewHolder(view: View) : ViewHolder(view),
                HidableDividerItemDecoration.NoDivider

        class VariationSectionViewHolder(override val view: View)
            : ViewHolder(view),
                HidableDividerItemDecoration.NoDivider {

            val imageView: ImageView =
                    view.findViewById(R.id.merch_orderable_variation_section_image)

            val titleTextView: TextView =
                    view.findViewById(R.id.merch_orderable_variation_section_title)

            val subtitleTextView: TextView =
                    view.findViewById(R.id.merch_orderable_variation_section_subtitle)

            /**
             * Holders are reused, so a null thumbnail hides the image and a non-null one must show
             * it again, since an earlier bind may have hidden it.
             */
            fun bind(item: MerchOrderableViewItem.VariationSection) {
                if (item.variation.thumbnail == null) {
                    imageView.gone()
                } else {
                    imageView.show()
                    ImageBindingAdapter.setImage(imageView, item.variation.thumbnail)
                }
                titleTextView.setTextOrNull(item.variation.title)
                subtitleTextView.setTextOrNull(item.variation.subtitle)
            }

        }

        /**
         * The holder is its own click listener and is kept across binds; only the button's tag
         * changes from item to item.
         */
        class CellViewHolder(view: View,
                             val listener: MerchOrderableRecyclerViewListener)
            : ViewHolder(view), View.OnClickListener {

            private val availabilityTextView: TextView =
                    view.findViewById(R.id.merch_orderable_cell_availability)

            private val titleTextView: TextView =
                    view.findViewById(R.id.merch_orderable_cell_title)

            private val subtitleTextView: TextView =
                    view.findViewById(R.id.merch_orderable_cell_subtitle)

            private val button: MaterialButton =
                    view.findViewById(R.id.merch_orderable_cell_button)

            fun bind(item: MerchOrderableViewItem.Cell) {
                val context = view.context
                // A null availability gives null text through setTextOrNull and falls back to the
                // tertiary text color.
                availabilityTextView.setTextOrNull(item.orderable.availability?.text(context))
                availabilityTextView.setTextColor(
                        item.orderable.availability?.textColor(context)
                                ?: context.getColorWithCompat(R.color.textColorTertiary)
                )
                titleTextView.setTextOrNull(item.title)
                subtitleTextView.setTextOrNull(item.subtitle)
                // Only UNAVAILABLE gets the muted tint and tertiary text; any other value, null
                // included, gets the primary colors. Each color is looked up by name first and
                // falls back to the bundled resource when that lookup returns null. Both branches
                // set both tint and text color, so a recycled button never keeps the previous
                // item's look.
                when (item.orderable.availability) {
                    Availability.UNAVAILABLE -> {
                        button.backgroundTintList = ColorStateList.valueOf(
                                context.getColorByName("windowBackgroundTint")
                                        ?: context.getColorWithCompat(R.color.windowBackgroundTint)
                        )
                        button.setTextColor(
                                context.getColorByName("textColorTertiary")
                                        ?: context.getColorWithCompat(R.color.textColorTertiary)
                        )
                    }
                    else -> {
                        button.backgroundTintList = ColorStateList.valueOf(
                                context.getColorByName("colorPrimary")
                                        ?: context.getColorWithCompat(R.color.colorPrimary)
                        )
                        button.setTextColor(
                                context.getColorByName("textColorPrimary")
                                        ?: context.getColorWithCompat(R.color.textColorPrimary)
                        )
                    }
                }
                // The tag carries the bound orderable to onClick, so a tap always reports the item
                // from the latest bind.
                button.tag = item.orderable
                button.setOnClickListener(this)
            }

            /**
             * Does nothing when the view is null or its tag is not a MerchOrderable.
             */
            override fun onClick(v: View?) {
                (v?.tag as? MerchOrderable)
                        ?.let { listener.onSelectMerchOrderable(it) }
            }
        }
    }
}
