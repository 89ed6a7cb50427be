/*
 * Feeds a RecyclerView from a list of TicketListItem values, turning each row kind into a view
 * type and a matching DrareLioViewHolder. onCreateViewHolder inflates a themed bound layout for
 * each view type, and onBindViewHolder fills it with strings, HTML text or a ticket. Header HTML
 * goes through the supplied HtmlTextHost, while ticket cells and footer buttons report through
 * TicketsListener via their holders. The list is kept by reference rather than copied, so changes
 * made by its owner show up in later count and bind calls.
 */
package app.drarelio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TextPairBinding
import app.binding3.ThemedFrameBinding
import app.binding3.TwoButtonBindingBase
import com.galritro.app.R
import common.getAppStore
import common.getStringResource
import app.home.HtmlTextHost
import viewext.bind

internal class TicketsAdapter(private val items: ArrayList<TicketListItem>, private val listener: TicketsListener, private val simpleHtmlable: HtmlTextHost) : RecyclerView.Adapter<DrareLioViewHolder>()
{
    override fun getItemCount(): Int
    {
        return items.size
    }

    /**
     * Integer codes for the three row kinds; getItemViewType and onCreateViewHolder must agree on
     * them.
     */
    private enum class ViewType(val typeCode: Int)
    {
        HEADER(0), CELL(1), FOOTER(2);

        companion object
        {
            // Throws NoSuchElementException for any code other than 0, 1 or 2.
            fun fromTypeCode(typeCode: Int): ViewType = values().first { it.typeCode == typeCode }
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        val item = items[position]
        // The when covers every subclass of the sealed class, so adding a row kind forces a new
        // view type here.
        return when (item)
        {
            is TicketListItem.Header -> ViewType.HEADER
            is TicketListItem.Cell -> ViewType.CELL
            is TicketListItem.Footer -> ViewType.FOOTER
        }.typeCode
    }

    override fun onBindViewHolder(holder: DrareLioViewHolder, position: Int)
    {
        val viewHolder = holder
        val item = items[position]

        // Holder and item are cast separately, so if they ever disagree the row is left unbound
        // instead of crashing.
        when (viewHolder)
        {
            is DrareLioViewHolder.HeaderViewHolder ->
            {
                (item as? TicketListItem.Header)?.let {
                    // Header texts are looked up by resource name, and the description is rendered
                    // as HTML through the host.
                    val description = viewHolder.rootView.context.getStringResource("ticket_registration_tickets_description")
                    simpleHtmlable.setHtmlText(viewHolder.descriptionView, description)
                    viewHolder.titleView.bind(viewHolder.rootView.context.getStringResource("ticket_registration_tickets_section_title"))
                }
            }
            is DrareLioViewHolder.TicketCellViewHolder -> (item as? TicketListItem.Cell)?.let {
                // The holder itself is passed to the ticket view as its callback target.
                viewHolder.ticketView.bindTicket(it.ticket, it.accessory, viewHolder)
            }
            is DrareLioViewHolder.FooterViewHolder ->
            {
                (item as? TicketListItem.Footer)?.let {
                    val context = viewHolder.rootView.context
                    val footerDescription = context.getStringResource("ticket_registration_tickets_help")
                    viewHolder.helpButton.bind(footerDescription)
                    // Both footer buttons use the holder as their click listener, so their
                    // handling lives in FooterViewHolder.
                    viewHolder.helpButton.setOnClickListener(viewHolder)
                    viewHolder.sendButton.setOnClickListener(viewHolder)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrareLioViewHolder
    {
        // A missing app store leaves colors and strings null in every binding.
        val store = parent.context.getAppStore()?.store
        return when (ViewType.fromTypeCode(viewType))
        {
            ViewType.HEADER -> DataBindingUtil.inflate<TextPairBinding>(LayoutInflater.from(parent.context), R.layout.ticket_registration_tickets_header, parent, false).apply {
                colors = store?.state?.colors
                strings = store?.state?.strings
                // Pending bindings run at once, so themed values are applied before the holder is
                // returned and bound.
                executePendingBindings()
            }.let{ DrareLioViewHolder.HeaderViewHolder(it.root, simpleHtmlable) }

            // Cells get only colors; their content comes later from bindTicket.
            ViewType.CELL -> DataBindingUtil.inflate<ThemedFrameBinding>(LayoutInflater.from(parent.context), R.layout.ticket_registration_tickets_cell, parent, false).apply {
                colors = store?.state?.colors
                executePendingBindings()
            }.let{ DrareLioViewHolder.TicketCellViewHolder(it.root, listener) }

            ViewType.FOOTER -> DataBindingUtil.inflate<TwoButtonBindingBase>(LayoutInflater.from(parent.context), R.layout.ticket_registration_tickets_footer, parent, false).apply {
                colors = store?.state?.colors
                strings = store?.state?.strings
                executePendingBindings()
            }.let{ DrareLioViewHolder.FooterViewHolder(it.root, listener) }
        }
    }

}
