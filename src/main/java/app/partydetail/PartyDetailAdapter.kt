/*
 * Feeds a RecyclerView with party detail rows. Each sealed PartyDetailItem subtype is mapped to a
 * ViewType number in getItemViewType. onCreateViewHolder turns that number back into a matching
 * view holder built from a themed layout, and onBindViewHolder copies the item's fields onto that
 * holder's views. Clicks are handled by the holders, which receive the shared PartyDetailListener;
 * the adapter only decides which views get a listener and which are shown. The items list is read
 * by position and is never changed here.
 */
package app.partydetail

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppState
import app.binding3.DualButtonBinding
import app.binding3.ImageTextBinding4
import app.binding3.TextBinding3
import app.binding3.TextColorBindingBase
import app.home.HtmlTextHost
import app.partydetail.PartyDetailItem.Footer
import app.partydetail.PartyDetailItem.Header
import app.partydetail.PartyDetailItem.Item
import app.partydetail.PartyDetailItem.SectionHeader
import app.partydetail.PartyDetailItem.TicketItem
import app.partydetail.PartyDetailViewHolder.FooterViewHolder
import app.partydetail.PartyDetailViewHolder.HeaderViewHolder
import app.partydetail.PartyDetailViewHolder.InvitationViewHolder
import app.partydetail.PartyDetailViewHolder.ItemViewHolder
import app.partydetail.PartyDetailViewHolder.SectionHeaderViewHolder
import app.text.bind
import app.ui.viewext.inflateBinding
import app.ui2.AppConstants
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.getResourceString
import app.ui3.makeGone
import app.ui3.makeVisible
import com.galritro.app.R

/**
 * items is read by index on every call, so a caller that changes it must notify the adapter
 * itself; simpleHtmlable goes only to header holders.
 */
class PartyDetailAdapter(
    private val items: ArrayList<PartyDetailItem>,
    private val listener: PartyDetailListener,
    private val simpleHtmlable: HtmlTextHost
) : RecyclerView.Adapter<PartyDetailViewHolder>() {

    /**
     * These numbers are what RecyclerView sees, and onCreateViewHolder looks them up again, so
     * each must stay unique.
     */
    enum class ViewType(val type: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        TICKET(3),
        FOOTER(4);

        companion object
    }

    override fun getItemCount() = items.size

    /**
     * The when is exhaustive over the sealed class, so a new subtype needs a new branch here.
     * Example: a TicketItem yields 3, which onCreateViewHolder maps to TICKET and an
     * InvitationViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Header -> ViewType.HEADER.type
            is SectionHeader -> ViewType.SECTION_HEADER.type
            is Item -> ViewType.ITEM.type
            is TicketItem -> ViewType.TICKET.type
            is Footer -> ViewType.FOOTER.type
        }
    }

    /**
     * Each branch pairs a holder type with a safe cast of the item. If the two disagree, the cast
     * yields null and the row is left unbound rather than failing.
     */
    override fun onBindViewHolder(holder: PartyDetailViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                (item as? Header)?.let {
                    // The header text comes from a string resource rendered as HTML; the Header
                    // object itself carries no data.
                    val text = holder.rootView.context.getResourceString("party_detail_description")
                    holder.htmlRenderer.setHtmlText(holder.descriptionView, text)
                }
            }
            is SectionHeaderViewHolder -> {
                (item as? SectionHeader)?.let {
                    holder.titleView.text = it.title
                }
            }
            is ItemViewHolder -> {
                (item as? Item)?.let {
                    // The listener and clickability are set on every bind, including the null and
                    // false case, because a recycled view would otherwise keep the previous row's
                    // click state. The ticket is stored as the tag of the view that receives the
                    // click.
                    holder.background.apply {
                        setOnClickListener(if (it.clickable) holder else null)
                        isClickable = it.clickable
                        tag = it.ticket
                    }
                    holder.titleView.bind(it.title)
                    holder.detailView.apply {
                        bind(it.detail)
                        setTextColor(it.detailColor)
                    }
                    // The disclosure indicator follows clickable, so only tappable rows show it.
                    holder.indicatorView.apply {
                        if (it.clickable) {
                            makeVisible()
                        } else {
                            makeGone()
                        }
                    }
                    holder.iconView.apply {
                        if (it.visibleAlertIcon) {
                            makeVisible()
                        } else {
                            makeGone()
                        }
                    }
                }
            }
            is InvitationViewHolder -> {
                (item as? TicketItem)?.let {
                    // Tickets that are not clickable are bound with a null listener.
                    val listener = if (it.clickable) holder else null
                    holder.ticketView.bindWithDisclosure(it.ticket, listener)
                }
            }
            is FooterViewHolder -> {
                (item as? Footer)?.let {
                    // Both footer buttons always get the holder as their listener; only their
                    // visibility changes with canInvite and canLeave.
                    holder.addButton.apply {
                        setOnClickListener(holder)
                        if (it.canInvite) {
                            makeVisible()
                        } else {
                            makeGone()
                        }
                    }
                    holder.leaveButton.apply {
                        setOnClickListener(holder)
                        if (it.canLeave) {
                            makeVisible()
                        } else {
                            makeGone()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyDetailViewHolder {
        val context = parent.context
        val store = context.getAppState()

        // first throws if viewType matches no ViewType entry, but only values from getItemViewType
        // arrive here. Colors are taken from the app state when it is an AppState; otherwise null
        // is passed to the bindings.
        return ViewType.values().first { it.type == viewType }.let {
            when (it) {
                ViewType.HEADER -> {
                    val binding: TextBinding3 = parent.inflateBinding(R.layout.party_detail_header, false)
                    // executePendingBindings applies the colors now, before the view is first
                    // measured, instead of on the next frame.
                    binding.setColors((store?.state as? AppState)?.colors)
                    binding.executePendingBindings()

                    HeaderViewHolder(binding.root, simpleHtmlable)
                }
                ViewType.SECTION_HEADER -> {
                    val binding: TextColorBindingBase =
                        parent.inflateBinding(R.layout.party_detail_section_header, false)
                    binding.setColors((store?.state as? AppState)?.colors)
                    binding.executePendingBindings()

                    SectionHeaderViewHolder(binding.root)
                }
                ViewType.ITEM -> {
                    val binding: ImageTextBinding4 = parent.inflateBinding(R.layout.party_detail_item, false)
                    binding.setColors((store?.state as? AppState)?.colors)
                    binding.executePendingBindings()

                    ItemViewHolder(binding.root, listener)
                }
                ViewType.TICKET -> {
                    // This view is built in code rather than inflated, so it needs explicit layout
                    // params: full width, with height wrapping its content.
                    val ticketView = AppConstants.logger.create(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // A color found by name wins; the packaged secondaryGroupedBackground
                        // color is used when that lookup returns null.
                        setBackgroundColor(
                            context.getColorByName("secondaryGroupedBackground")
                                ?: ContextCompat.getColor(context, R.color.secondaryGroupedBackground)
                        )
                    }
                    InvitationViewHolder(ticketView, listener)
                }
                ViewType.FOOTER -> {
                    val binding: DualButtonBinding = parent.inflateBinding(R.layout.party_detail_footer, false)
                    binding.setColors((store?.state as? AppState)?.colors)
                    // Only the footer binding also receives the app state's strings.
                    binding.setStrings((store?.state as? AppState)?.strings)
                    binding.executePendingBindings()

                    FooterViewHolder(binding.root, listener)
                }
            }
        }
    }
}
