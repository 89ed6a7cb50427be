/*
 * Shows a fixed list of ticket order items in a RecyclerView, one of five view holders per item
 * kind. getItemViewType turns the item's class into a CellType code. onCreateViewHolder maps that
 * code back to a holder, building the view in code or inflating the cell layout. onBindViewHolder
 * fills a holder only when the item at that position is the matching kind. Order cells keep their
 * item as the container's tag, so the holder's click handler can pass the tapped order to the
 * QuestionnaireListener.
 */
package app.ticketorder

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import app.ui.viewext.inflateView
import app.home.ConditionalDividerDecoration
import extensions.dpToPx
import extensions.findImageResource
import extensions.getStringByKey
import extensions.makeGone
import extensions.makeVisible
import extensions.setImageOrDefault
import extensions.setTextColorTertiary
import extensions.textSecondaryColor
import imaging.setTintColor
import pricing.formatPrice
import textbinding.bindTextOrHide
import ticketviews.FeeView
import ticketviews.SectionView
import ticketviews.SpaceView
import ticketviews.TotalPriceView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * items is only read by position here, and the listener is handed to each cell holder when it is
 * created.
 */
class TicketOrderAdapter(val items: List<TicketOrderListItem>, val listener: QuestionnaireListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sealed so onBindViewHolder can branch on the subtype, and each subtype narrows view to its
     * concrete view class.
     */
    sealed class ViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {
        class FeeViewHolder(override val view: FeeView) : ViewHolder(view), ConditionalDividerDecoration.NoDividerMarker
        class SpaceViewHolder(override val view: SpaceView) : ViewHolder(view), ConditionalDividerDecoration.NoDividerMarker
        class SectionViewHolder(override val view: SectionView) : ViewHolder(view), ConditionalDividerDecoration.NoDividerMarker
        /**
         * Handles clicks for the whole cell. onBindViewHolder registers it on the container and
         * stores the item in that container's tag.
         */
        class CellViewHolder(view: View, val listener: QuestionnaireListener) : ViewHolder(view), View.OnClickListener {
            /**
             * Reads the item from the clicked view's tag, so the click reports the order bound
             * last; a view whose tag is not an OrderCell is ignored.
             */
            override fun onClick(v: View?) {
                (v?.tag as? TicketOrderListItem.OrderCell)?.let { cell ->
                    listener.onOrderClick(cell.order)
                }
            }

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            val container = view.findViewById<View>(R.id.ticket_order_list_cell_container)
            val icon = view.findViewById<ImageView>(R.id.ticket_order_list_cell_icon)
            val title = view.findViewById<TextView>(R.id.ticket_order_list_cell_title)
            val subtitle = view.findViewById<TextView>(R.id.ticket_order_list_cell_subtitle)
            val badges = view.findViewById<LinearLayout>(R.id.ticket_order_list_cell_badges)
        }

        class TotalPriceViewHolder(override val view: TotalPriceView) : ViewHolder(view), ConditionalDividerDecoration.NoDividerMarker
    }

    /**
     * code is the integer view type passed from getItemViewType to onCreateViewHolder, so each
     * code must stay distinct.
     */
    enum class CellType(val code: Int) {
        SPACE(0),
        SECTION(1),
        CELL(2),
        FEE(3),
        TOTAL_PRICE(4);

        companion object
    }

    override fun getItemCount() = items.size

    /**
     * OrderableRow and FeeRow share FEE and both bind into a FeeViewHolder. The when has no else,
     * so any new TicketOrderListItem subtype must be mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item) {
            is TicketOrderListItem.EmptyItem -> CellType.SPACE
            is TicketOrderListItem.SectionHeader -> CellType.SECTION
            is TicketOrderListItem.OrderCell -> CellType.CELL
            is TicketOrderListItem.OrderableRow -> CellType.FEE
            is TicketOrderListItem.FeeRow -> CellType.FEE
            is TicketOrderListItem.TotalPriceRow -> CellType.TOTAL_PRICE
        }.code
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only ViewHolder subtypes, so this cast holds and lets the
        // checks below smart-cast holder.
        holder as ViewHolder
        val context: Context = holder.view.context
        val item = items[position]
        // Each branch binds only when the item is of the matching kind; on a mismatch the recycled
        // view keeps its old content.
        when {
            (holder is ViewHolder.SpaceViewHolder) -> {
                when {
                    item is TicketOrderListItem.EmptyItem -> {
                        holder.view.bind()
                    }
                }
            }
            (holder is ViewHolder.SectionViewHolder) -> {
                when {
                    item is TicketOrderListItem.SectionHeader -> {
                        holder.view.run {
                            setTextColorTertiary(title)
                            // The localized format is filled with the order's creation time; a
                            // missing key falls back to an empty format string.
                            title.bindTextOrHide(String.format(this.context.getStringByKey("user_account_order_created_at").orEmpty(), item.order.createdAt.let {
                            val locale = Locale.getDefault()
                            // Turns the year, weekday, month, day and 24-hour time skeleton into
                            // the field order the default locale uses.
                            val pattern = DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm")
                            SimpleDateFormat(pattern, locale).format(it)
                        } ))
                        }
                    }
                }
            }
            (holder is ViewHolder.FeeViewHolder) -> {
                when {
                    item is TicketOrderListItem.FeeRow -> {
                        // Fee rows pass null for both title and value.
                        holder.view.bind(null, null)
                    }
                    item is TicketOrderListItem.OrderableRow -> {
                        // Title is the orderable's title, a multiplication sign and the formatted
                        // count, so a count of 2 with the fallback format gives the title followed
                        // by " ✕ 2".
                        holder.view.bind(
                                title = item.orderable.title + " ✕ " + (context.getStringByKey("ticket_count_format") ?: "%d").format(item.count),
                                value = item.price.formatPrice()
                        )
                    }
                }
            }
            (holder is ViewHolder.TotalPriceViewHolder) -> {
                when {
                    item is TicketOrderListItem.TotalPriceRow -> {
                        holder.view.run {
                            bind()
                            // Set after bind() so the order's total is the text the view ends up
                            // showing.
                            valueText.text = item.order.totalPrice.formatPrice()
                        }
                    }
                }
            }
            (holder is ViewHolder.CellViewHolder) -> {
                when {
                    item is TicketOrderListItem.OrderCell -> {
                        val cast = item
                        val cellContext = holder.view.context
                        // Tag and listener are set again on every bind because a recycled holder
                        // may still carry another order.
                        holder.container.run {
                            tag = cast
                            setOnClickListener(holder)
                        }
                        val order = cast.order
                        val category = order.orderableCategory
                        val iconName = category.icon
                        val iconColor = Colors.textSecondaryColor(cellContext)
                        val icon = holder.icon
                        icon.setTintColor(iconColor)
                        // With no icon name the icon is hidden; otherwise the resource named
                        // "map_icon_" plus the name is looked up and passed to setImageOrDefault.
                        if (iconName != null) {
                            icon.makeVisible()
                            icon.setImageOrDefault(cellContext.findImageResource("map_icon_" + iconName))
                        } else {
                            icon.makeGone()
                        }
                        holder.title.bindTextOrHide(category.title)
                        holder.subtitle.bindTextOrHide(category.subtitle)

                        holder.badges.run {
                            // Clearing first keeps a recycled cell from showing the previous
                            // order's badge. At most one TagView is added, and only when findTag
                            // returns a tag.
                            removeAllViews()
                            order.findTag(cellContext)?.let { tag ->
                                addView(TagView(cellContext).apply {
                                    bindTag(tag, cellContext, autoResize = true, tagSize = TagSize.SMALL)
                                    applySmallLayout()
                                    layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                        // A 1 dp bottom margin, converted to whole pixels for this
                                        // context.
                                        bottomMargin = 1.toFloat().dpToPx(cellContext).toInt()
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws for a code not in CellType, but the codes come only from getItemViewType,
        // which uses this same enum.
        return CellType.values().first {
            it.code == viewType
        }.let { cell ->
            when (cell) {
                CellType.SPACE -> {
                    ViewHolder.SpaceViewHolder(SpaceView(parent.context))
                }
                CellType.SECTION -> {
                    ViewHolder.SectionViewHolder(SectionView(parent.context))
                }
                CellType.CELL -> {
                    // Only the order cell is inflated from XML; the other rows use views built in
                    // code.
                    val view = parent.inflateView(R.layout.ticket_order_list_cell)
                    ViewHolder.CellViewHolder(view, listener)
                }
                CellType.FEE -> {
                    ViewHolder.FeeViewHolder(FeeView(parent.context))
                }
                CellType.TOTAL_PRICE -> {
                    ViewHolder.TotalPriceViewHolder(TotalPriceView((parent.context)))
                }
            }
        }
    }
}
