/*
 * A RecyclerView adapter that shows a reservation's dates as a header with an HTML description,
 * ticket section headers drawn by a generic component, and date rows with a status line.
 * getItemViewType turns each item's subtype into a ViewType code. onCreateViewHolder turns the
 * code back into a ViewType, builds the matching holder and applies the state colors once.
 * onBindViewHolder fills a holder only when the holder and item types agree.
 */
package app.reservation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.core.AppComponents
import app.databinding.ReservationDatesHeaderBinding
import app.databinding.ReservationDatesItemBinding
import app.home.HtmlTextHost
import app.store.Store
import app.text.bindText
import app.theme.getColorByName
import app.theme.getStringResource
import app.ui.viewext.inflateBinding
import com.galritro.app.R
import java.util.ArrayList

class ReservationDatesAdapter(
    val items: ArrayList<ReservationDateItem>,
    val listener: DateListener,
    val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The three item kinds each map to their own code. A new item subtype needs a case here
        // and in both methods below.
        return when (item) {
            is ReservationDateItem.Header -> ViewType.HEADER.code
            is ReservationDateItem.TicketSectionHeader -> ViewType.SECTION_HEADER.code
            is ReservationDateItem.Item -> ViewType.ITEM.code
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Colors come from the current app state, if a store is available
        val store = Store.of(context)
        // Colors are null when there is no store or no state, and the bindings then get null.
        val colors = (store?.state as AppState?)?.colors
        // This throws if the code matches no ViewType, so it only accepts codes produced by
        // getItemViewType.
        val type = ViewType.values().first { it.code == viewType }
        return when (type) {
            ViewType.SECTION_HEADER -> {
                // Section headers are built in code, not inflated. The layout params make them
                // span the full width.
                val view = AppComponents.componentFactory.create(context).also {
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                ComponentViewHolder(view)
            }
            ViewType.HEADER -> {
                val binding = parent.inflateBinding<ReservationDatesHeaderBinding>(R.layout.reservation_dates_header, false)
                binding.colors = colors
                // This applies the colors now, so the row is styled before its first bind.
                binding.executePendingBindings()
                HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.ITEM -> {
                val binding = parent.inflateBinding<ReservationDatesItemBinding>(R.layout.reservation_dates_item, false)
                binding.colors = colors
                binding.executePendingBindings()
                DateViewHolder(binding.root, listener)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast expects every holder to implement ReservationDateViewHolder. A holder and item
        // of different kinds are skipped without error.
        val h = holder as ReservationDateViewHolder
        val item = items[position]
        when {
            h is HeaderViewHolder && item is ReservationDateItem.Header -> {
                simpleHtmlable.setHtmlText(h.descriptionView, item.description)
            }
            h is ComponentViewHolder && item is ReservationDateItem.TicketSectionHeader -> {
                h.component.tag = item
                h.component.setData(item.ticket)
            }
            h is DateViewHolder && item is ReservationDateItem.Item -> {
                h.backgroundView.run {
                    // Holders are recycled, so the click listener and the tag holding the current
                    // item are set again on every bind.
                    setOnClickListener(h)
                    tag = item
                }
                val dateTitle = item.date.displayText()
                h.titleView.bindText(dateTitle)
                val context = h.rootView.context
                val statusText: CharSequence
                val statusColor: Int
                // For example, hasOrder true shows the "applied" string in colorSuccess. Otherwise
                // the "unselected" string shows in textColorTertiary. A missing color falls back
                // to 0.
                if (item.hasOrder) {
                    statusText = getStringResource(context, "reservation_dates_applied")
                    statusColor = getColorByName(context, "colorSuccess") ?: 0
                } else {
                    statusText = getStringResource(context, "reservation_dates_unselected")
                    statusColor = getColorByName(context, "textColorTertiary") ?: 0
                }
                h.detailView.apply {
                    bindText(statusText)
                    setTextColor(statusColor)
                }
            }
        }
    }

    enum class ViewType(val code: Int) {
        /**
         * Codes must be unique, because onCreateViewHolder takes the first ViewType whose code
         * matches.
         */
        HEADER(0), SECTION_HEADER(1), ITEM(2);

        companion object
    }

}
