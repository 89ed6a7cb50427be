/*
 * Turns a fixed list of picker items into RecyclerView rows of three kinds: an HTML description
 * header, ticket cells and a confirm footer. The item's subclass picks the view type.
 * onCreateViewHolder then inflates a layout or builds a ticket view, and onBindViewHolder fills it
 * from the item. The holders forward clicks to the given PelviTecListener, and the adapter never
 * changes its list, so a new selection needs a new adapter.
 */
package app.pelvitec

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AppConstants
import com.galritro.app.R
import databinding.TicketPickerFooterBinding
import databinding.TicketPickerHeaderBinding
import app.ui.viewext.inflateBinding
import app.home.HtmlTextHost
import ticket.CheckState
import ui.appStore
import ui.stylePrimaryTextButton
import ui.styleTertiaryButton

internal class PelviTecAdapter(
    private val items: ArrayList<PelviTecItem>,
    private val listener: PelviTecListener,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<PelviTecViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Returns the enum ordinal. This round-trips only because each ViewType's number equals its
     * ordinal: a Footer gives 2, and fromViewType(2) finds FOOTER.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PelviTecItem.Header -> ViewType.HEADER.ordinal
        is PelviTecItem.Cell -> ViewType.CELL.ordinal
        is PelviTecItem.Footer -> ViewType.FOOTER.ordinal
    }

    override fun onBindViewHolder(holder: PelviTecViewHolder, position: Int) {
        val item = items[position]
        // Both the holder and the item are type-checked, and a mismatched pair is left unbound.
        when (holder) {
            is PelviTecViewHolder.HeaderViewHolder -> if (item is PelviTecItem.Header) {
                holder.simpleHtmlable.setHtmlText(holder.description, item.description)
            }
            is PelviTecViewHolder.FooterViewHolder -> if (item is PelviTecItem.Footer) {
                holder.button.apply {
                    text = item.buttonTitle
                    // Both branches set the listener and the style, so a reused button keeps
                    // nothing from an earlier footer. A disabled button ignores taps.
                    if (item.isEnabled) {
                        setOnClickListener(holder)
                        stylePrimaryTextButton()
                    } else {
                        setOnClickListener(null)
                        styleTertiaryButton()
                    }
                }
            }
            is PelviTecViewHolder.CellViewHolder -> if (item is PelviTecItem.Cell) {
                // Selection maps to CHECKED or UNCHECKED. The holder is passed as the click
                // listener, so a tap reaches toggleTicket.
                holder.cellView.bindWithDetail(
                    item.ticket,
                    if (item.selected) CheckState.CHECKED else CheckState.UNCHECKED,
                    null,
                    holder
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PelviTecViewHolder {
        val store = parent.context.appStore
        return when (ViewType.fromViewType(viewType)) {
            ViewType.HEADER -> {
                val binding = parent.inflateBinding<TicketPickerHeaderBinding>(R.layout.ticket_picker_header, false)
                // Without a store, colors and strings are bound as null.
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                PelviTecViewHolder.HeaderViewHolder(binding.root, simpleHtmlable)
            }
            ViewType.CELL -> PelviTecViewHolder.CellViewHolder(
                AppConstants.logger.create(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                },
                listener
            )
            ViewType.FOOTER -> {
                val binding = parent.inflateBinding<TicketPickerFooterBinding>(R.layout.ticket_picker_footer, false)
                binding.colors = store?.state?.colors
                binding.strings = store?.state?.strings
                binding.executePendingBindings()
                PelviTecViewHolder.FooterViewHolder(binding.root, listener)
            }
        }
    }

    enum class ViewType(val viewType: Int) {
        HEADER(0),
        CELL(1),
        FOOTER(2);

        companion object {
            /**
             * Throws NoSuchElementException for a number that matches no entry.
             */
            fun fromViewType(viewType: Int): ViewType = values().first { it.viewType == viewType }
        }
    }
}
