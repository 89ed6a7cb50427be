/*
 * Shows a list of reservation order rows in a RecyclerView. getItemViewType maps each
 * ReservationListItem subtype to an OrderRowType code, and onCreateViewHolder turns that code back
 * into the matching ViewHolder subclass. onBindViewHolder then fills a holder only when the item
 * at that position is the expected subtype. Order cells store their item in the container's tag,
 * so the holder can act as the click listener and pass the tapped order to
 * ReservationOrderActions. The space, fee and total-price holders carry NoDividerMarker.
 */
package app.reservation.payment

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cells.FeeView
import cells.SectionView
import cells.SpaceView
import cells.TotalPriceView
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Tag
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.galritro.app.R
import currency.convertJpyCurrencyString
import app.home.ConditionalDividerDecoration.NoDividerMarker
import ui.dpToPx
import ui.getAppState
import ui.getStringResource
import ui.setTextColorTertiary
import views.inflateView
import widget.setTextOrHide
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * items is only read by position here, and the adapter never calls a notify method itself.
 */
class ReservationOrderAdapter(private val items: List<ReservationListItem>,
                              private val listener: ReservationOrderActions)
    : RecyclerView.Adapter<ReservationOrderAdapter.ViewHolder>() {
    /**
     * Each code is the view-type integer that RecyclerView passes back to onCreateViewHolder.
     * Codes must stay unique, because fromCode returns the first entry that matches.
     */
    enum class OrderRowType(val code: Int) {
        SPACE(0),
        SECTION(1),
        CELL(2),
        FEE(3),
        TOTAL_PRICE(4);

        companion object {
            /**
             * first throws NoSuchElementException for a code that no entry has. Only codes
             * produced by getItemViewType reach this call.
             */
            fun fromCode(code: Int): OrderRowType = values().first { it.code == code }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so a new ReservationListItem subtype will not compile until it
     * is given a row type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is ReservationListItem.DividerItem -> OrderRowType.SPACE.code
            is ReservationListItem.SectionHeaderItem -> OrderRowType.SECTION.code
            is ReservationListItem.CellItem -> OrderRowType.CELL.code
            is ReservationListItem.FeeItem -> OrderRowType.FEE.code
            is ReservationListItem.TotalPriceItem -> OrderRowType.TOTAL_PRICE.code
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Each branch checks the item type again because holder and item are paired only through
        // the view-type code. If they don't match, the recycled view keeps its old contents.
        when (holder) {
            is ViewHolder.SpaceHolder -> {
                if (item is ReservationListItem.DividerItem) {
                    holder.spaceView.applyDefaultStyle()
                }
            }
            is ViewHolder.SectionHolder -> {
                if (item is ReservationListItem.SectionHeaderItem) {
                    setTextColorTertiary(holder.sectionView.dateText)
                    val context = holder.sectionView.context
                    holder.sectionView.dateText.setTextOrHide(String.format(
                        context.getStringResource("user_account_order_created_at") ?: "",
                        item.order.createdAt?.let {
                            val locale = Locale.getDefault()
                            // getBestDateTimePattern rearranges the skeleton into the locale's own
                            // order for year, weekday, month, day and 24-hour time.
                            SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yyyy EE MMM d HH:mm"), locale)
                                .format(it)
                        }
                    ))
                }
            }
            is ViewHolder.OrderCellHolder -> {
                if (item is ReservationListItem.CellItem) {
                    val context = holder.view.context
                    val container = holder.container
                    // The item is read from the tag when the click happens, so a single listener
                    // per holder stays correct after the holder is rebound to another position.
                    container.tag = item
                    container.setOnClickListener(holder)

                    // When orderable is null, none of the cell's views are updated, and a recycled
                    // cell keeps its earlier text and badges.
                    item.order.orderable?.let { orderable ->
                        holder.reservationText.setTextOrHide(orderable.reservation?.title)
                        holder.titleText.setTextOrHide(orderable.title)
                        holder.subtitleText.setTextOrHide(orderable.subtitle)
                        // The label and the quantity are joined with ": ". For example, a label
                        // "Quantity" with quantity 2 gives "Quantity: 2".
                        val quantityLabel = holder.itemView.context.getStringResource(
                            "reservation_order_quantity").plus(": ")
                            .plus(item.order.quantity.toString())
                        holder.quantityText.text = quantityLabel
                        val price = item.order.price
                        val priceText = price?.convertJpyCurrencyString()
                        holder.priceText.text = priceText
                        // The view is hidden when the price is null or 0, so a free order shows no
                        // price even though the text was set.
                        holder.priceText.isVisible = price != null && price != 0
                        // The badges are cleared first, because otherwise a recycled cell would
                        // pile up tags from earlier binds.
                        holder.badgesLayout.removeAllViews()
                        // Each label comes from a string resource, with the resource key as the
                        // fallback. States other than these five produce no badge.
                        val badge = when (item.order.state) {
                            ReservationOrder.State.CANCEL -> {
                                Tag(0, 1, 0,
                                    context.getStringResource("canceled") ?: "canceled",
                                    "canceled")
                            }
                            ReservationOrder.State.LOSE -> {
                                Tag(0, 1, 0,
                                    context.getStringResource("lose") ?: "lose",
                                    "lose")
                            }
                            ReservationOrder.State.APPLY -> {
                                Tag(0, 1, 0,
                                    context.getStringResource("applied") ?: "applied",
                                    "applied")
                            }
                            ReservationOrder.State.WAITING_FOR_PAYMENT -> {
                                // An order that is waiting for payment shows the expired badge
                                // instead once isExpired() returns true.
                                if (item.order.isExpired()) {
                                    Tag(0, 1, 0,
                                        context.getStringResource("expired") ?: "expired",
                                        "expired")
                                } else {
                                    Tag(0, 1, 0,
                                        context.getStringResource("waiting_for_payment") ?: "waiting_for_payment",
                                        "waiting_for_payment")
                                }
                            }
                            ReservationOrder.State.PROCESSING -> {
                                Tag(0, 1, 0,
                                    context.getStringResource("payment_processing") ?: "payment_processing",
                                    "payment_processing")
                            }
                            else -> null
                        }
                        if (badge != null) {
                            val tagView = TagView(context)
                            tagView.bindTag(badge, context, true, TagSize.Small)
                            tagView.applySmallLayout()
                            // The badge is sized to wrap its content and gets a 1dp bottom margin,
                            // converted to pixels for this context.
                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                            val topMargin: Float = 1f.dpToPx(context)
                            layoutParams.bottomMargin = topMargin.toInt()
                            tagView.layoutParams = layoutParams
                            holder.badgesLayout.addView(tagView)
                        }
                    }
                }
            }
            is ViewHolder.FeeHolder -> {
                if (item is ReservationListItem.FeeItem) {
                    holder.feeView.bind(null, null)
                }
            }
            is ViewHolder.TotalPriceHolder -> {
                if (item is ReservationListItem.TotalPriceItem) {
                    holder.totalPriceView.applyDefaultStyle()
                    // Shows the order price formatted by convertJpyCurrencyString. A null price
                    // sets null text.
                    holder.totalPriceView.titleText.text = item.order.price?.convertJpyCurrencyString()
                }
            }
        }
    }

    /**
     * Holders are built from the view type alone, and all row content is applied later in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        parent.context.getAppState()
        return when (OrderRowType.fromCode(viewType)) {
            OrderRowType.SPACE -> ViewHolder.SpaceHolder(SpaceView(parent.context, null, 0))
            OrderRowType.SECTION -> ViewHolder.SectionHolder(SectionView(parent.context))
            // Only the order cell is inflated from a layout resource. The other rows are views
            // built in code.
            OrderRowType.CELL -> ViewHolder.OrderCellHolder(parent.inflateView(R.layout.reservation_order_list_cell), listener)
            OrderRowType.FEE -> ViewHolder.FeeHolder(FeeView(parent.context))
            OrderRowType.TOTAL_PRICE -> ViewHolder.TotalPriceHolder(TotalPriceView(parent.context))
        }
    }

    /**
     * The class is sealed, so the when in onBindViewHolder lists every holder kind without an else
     * branch.
     */
    sealed class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        class SpaceHolder(val spaceView: SpaceView)
            : ViewHolder(spaceView), NoDividerMarker
        class SectionHolder(val sectionView: SectionView)
            : ViewHolder(sectionView)
        /**
         * The holder is its own click listener. onBindViewHolder attaches it to container on each
         * bind.
         */
        class OrderCellHolder(view: View, val listener: ReservationOrderActions) : ViewHolder(view), View.OnClickListener {
            /**
             * Each view lookup runs once per holder when it is created, not on every bind.
             */
            val container: View = view.findViewById(R.id.reservation_order_list_cell_container)
            val reservationText: TextView = view.findViewById(R.id.reservation_order_list_cell_reservation)
            val titleText: TextView = view.findViewById(R.id.reservation_order_list_cell_title)
            val subtitleText: TextView = view.findViewById(R.id.reservation_order_list_cell_subtitle)
            val quantityText: TextView = view.findViewById(R.id.reservation_order_list_cell_quantity)
            val priceText: TextView = view.findViewById(R.id.reservation_order_list_cell_price)
            val badgesLayout: LinearLayout = view.findViewById(R.id.reservation_order_list_cell_badges)

            override fun onClick(view: View?) {
                // A click on a view whose tag is not a CellItem is ignored.
                val item = view?.tag as? ReservationListItem.CellItem ?: return
                listener.onReservationOrderSelected(item.order)
            }
        }
        class FeeHolder(val feeView: FeeView)
            : ViewHolder(feeView), NoDividerMarker
        class TotalPriceHolder(val totalPriceView: TotalPriceView)
            : ViewHolder(totalPriceView), NoDividerMarker
    }
}
