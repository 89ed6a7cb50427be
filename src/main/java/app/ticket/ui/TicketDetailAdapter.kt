/*
 * Renders a ticket detail screen as a RecyclerView list built from a list of TicketDetailItem
 * rows. getItemViewType maps each row's subtype to a ViewType code. onCreateViewHolder turns that
 * code back into a ViewType and builds the matching Kit holder, either from a view factory or from
 * an inflated data binding. onBindViewHolder then fills the holder from the row at the same
 * position. Holders that handle taps get the shared TicketDetailListener at creation, and several
 * binds store the row or party in a view tag for them.
 */
package app.ticket.ui

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solbevia.fespli.model.OrderPriority
import com.galritro.app.R
import components.AppComponents
import databinding.PartyDetailFooterBinding
import databinding.TicketDetailActionButtonsBinding
import databinding.TicketDetailDateItemBinding
import databinding.TicketDetailDescriptionBinding
import databinding.TicketDetailFooterBinding
import databinding.TicketDetailItemBinding
import databinding.TicketDetailSectionHeaderBinding
import databinding.TicketReservationOrdersItemBinding
import app.ui.viewext.inflateBinding
import app.home.HtmlTextHost
import support.getResourceString
import support.storeOf
import textbinding.TextBinder
import ticketdetail.Kit.*
import app.ticket.ui.TicketDetailItem.*
import viewutil.getColorByName
import viewutil.makeGone
import viewutil.makeVisible

/**
 * The listener is passed to the date, action button, party ticket, party edit and reservation
 * order holders, and the HtmlTextHost is used by the footer and description rows.
 */
class TicketDetailAdapter(
    itemList: ArrayList<TicketDetailItem>,
    private val htmlText: HtmlTextHost,
    private val referenceToListener: TicketDetailListener,
) : RecyclerView.Adapter<Kit>() {

    /**
     * This is the same ArrayList instance the caller passed in, typed read-only here; the adapter
     * never adds or removes rows, and the positions given to getItemViewType and onBindViewHolder
     * index straight into it.
     */
    private val itemList: List<TicketDetailItem> = itemList

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The when is used as an expression with no else branch, so every TicketDetailItem subtype
     * needs a branch here or the code will not compile. PartyItem and ReservationOrdersItem both
     * map to DATE_ITEM (code 3), so they share one holder type and are told apart again in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = itemList[position]
        return when (item) {
            is HeaderItem -> {
                TicketDetailAdapter.ViewType.HEADER
            }
            is SectionHeaderItem -> {
                TicketDetailAdapter.ViewType.SECTION_HEADER
            }
            is ItemRow -> {
                ViewType.ITEM
            }
            is PartyItem, is ReservationOrdersItem -> {
                TicketDetailAdapter.ViewType.DATE_ITEM
            }
            is FooterItem -> {
                ViewType.FOOTER
            }
            is ActionButtonsItem -> {
                ViewType.ACTION_BUTTONS
            }
            is DescriptionItem -> {
                ViewType.DESCRIPTION
            }
            is PartyTicketItem -> {
                ViewType.PARTY_TICKET
            }
            is PartyEditItem -> {
                ViewType.PARTY_EDIT
            }
            is ReservationOrderItem -> {
                ViewType.RESERVATION_ORDER
            }
        }.code
    }

    /**
     * Dispatches on the holder's class, then checks that the row has the expected subtype; a row
     * of any other subtype is skipped and the holder keeps whatever it showed before. Holders are
     * recycled, so each branch sets every view state it touches, such as visibility, on both sides
     * of its condition.
     */
    override fun onBindViewHolder(holder: Kit, position: Int) {
        val item = this.itemList[position]

        when (holder) {
            is CustomViewHolder -> {
                if (item is HeaderItem) {
                    holder.headerView.bindTicket(item.ticket)
                }
            }
            is SectionHeaderViewHolder -> {
                if (item is SectionHeaderItem) {
                    TextBinder.bind(holder.title, item.title)
                }
            }
            is ItemViewHolder -> {
                if (item is ItemRow) {
                    TextBinder.bind(holder.title, item.title)
                    holder.detail.let {
                        TextBinder.bind(it, item.detail)
                        it.setTextIsSelectable(item.selectable)
                        val context = holder.root.context
                        // Picks a color name by the ordinal of the row's ItemType. Ordinals 0, 1
                        // and 2 map to the three names below and any larger ordinal throws, so a
                        // new ItemType constant needs a case here.
                        val detailTextColor = when (item.type.ordinal) {
                            0 -> "textColorTertiary"
                            1 -> "colorSuccess"
                            2 -> "colorAlert"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // When the named color is not found, 0 is used, which as an ARGB int has
                        // zero alpha.
                        it.setTextColor(getColorByName(context, detailTextColor) ?: 0)
                    }
                    // The icon is shown only for ALERT rows and hidden for all others, so a
                    // recycled holder does not keep an icon from an earlier row.
                    if (item.type != ItemType.ALERT) {
                        holder.icon.makeGone()
                    } else {
                        holder.icon.makeVisible()
                    }
                }
            }
            is DateViewHolder -> {
                // The row is stored as the tag before the subtype check, so the holder, registered
                // as the click listener, can read the row from the tapped view. It is set on every
                // bind because the holder may last have shown another row.
                with(holder.background) {
                    this.tag = item
                    this.setOnClickListener(holder)
                }

                val date = when (item) {
                    is PartyItem -> {
                        item.party.dateText()
                    }
                    is ReservationOrdersItem -> {
                        item.festivalDate.displayDate()
                    }
                    else -> {
                        // This return leaves onBindViewHolder entirely, so for any other row the
                        // title keeps its old text while the tag and click listener are already
                        // set.
                        return
                    }
                }
                TextBinder.bind(holder.title, date)
            }
            is FooterViewHolder -> {
                if (item is FooterItem) {
                    val simpleHtmlable = holder.simpleHtmlable
                    // The row's alert message and a fixed description are both rendered as HTML
                    // through the HtmlTextHost this holder received at creation.
                    simpleHtmlable.setHtmlText(holder.alertText, item.alertMessage)
                    // The description is looked up by resource name from the holder's context, not
                    // from row data, so every footer shows the same text.
                    val description = getResourceString(
                        holder.root.context,
                        "ticket_detail_ticket_description"
                    )
                    simpleHtmlable.setHtmlText(
                        holder.descriptionText,
                        description
                    )
                }
            }
            is ActionButtonsViewHolder -> {
                // Each button is shown only when the row allows that action. Click listeners are
                // attached to both buttons even when hidden, but a gone view receives no taps, so
                // only visible buttons reach the holder.
                if (item is ActionButtonsItem) {
                    val registerButton = holder.registrationButton
                    with(registerButton) {
                        if (item.canRegistration) {
                            makeVisible()
                        } else {
                            makeGone()
                        }
                    }
                    val transferButton = holder.transferButton
                    with(transferButton) {
                        if (item.canTransfer) {
                            makeVisible()
                        } else {
                            makeGone()
                        }
                    }
                    transferButton.setOnClickListener(holder)
                    registerButton.setOnClickListener(holder)
                }
            }
            is DescriptionViewHolder -> {
                if (item is DescriptionItem) {
                    // Uses the adapter's own HtmlTextHost directly rather than one stored on the
                    // holder.
                    htmlText.setHtmlText(
                        holder.content,
                        item.content
                    )
                }
            }
            is PartyTicketViewHolder -> {
                if (item is PartyTicketItem) {
                    holder.ticketView.bindWithDisclosure(item.ticket, null)
                }
            }
            is PartyFooterViewHolder -> {
                if (item is PartyEditItem) {
                    // Both buttons carry the party as their tag and share the holder as listener,
                    // so either tap gives the holder the same PartyDetail; visibility follows
                    // canInvite and canLeave.
                    val party = item.partyDetail
                    with(holder.addButton) {
                        this.tag = party
                        this.setOnClickListener(holder)
                        if (party.canInvite) {
                            this.makeVisible()
                        } else {
                            this.makeGone()
                        }
                    }
                    with(holder.leaveButton) {
                        this.tag = party
                        this.setOnClickListener(holder)
                        if (party.canLeave) {
                            this.makeVisible()
                        } else {
                            this.makeGone()
                        }
                    }
                }
            }
            is ReservationOrdersItemViewHolder -> {
                if (item is ReservationOrderItem) {
                    val reservationOrder = item.order
                    val priority = reservationOrder.priority
                    val orderable = reservationOrder.orderable
                    val status = reservationOrder.status
                    val title = holder.title
                    val detail = holder.detail
                    val context = holder.root.context

                    // Plain layout when the order has no priority or the row does not ask for one:
                    // the title is the orderable's title and the detail is its status text.
                    // Otherwise the title becomes the reservation's localized message for the
                    // priority level, and the detail shows the name and quantity.
                    if (priority == OrderPriority.NONE || !item.needsPriority) {
                        TextBinder.bind(title, orderable?.title)
                        TextBinder.bind(detail, status.text(context))
                    } else {
                        val priorityText = orderable?.reservation?.getLocalizedMessage(context, reservationOrder.priority.level())
                        TextBinder.bind(title, priorityText)
                        // With no orderable, the name is empty and priorityText is null, so the
                        // detail starts with " x" and then the quantity, for example " x 2".
                        val name = orderable?.title ?: ""
                        val orderText = "$name x ${reservationOrder.quantity}"

                        // Only the statuses at ordinals 4 and 5 show their label after the quantity
                        val stateText = when (status.ordinal) {
                            4, 5 -> status.text(context)
                            else -> null
                        }
                        // Example: an orderable titled Lunch, quantity 2 and a status at ordinal 4
                        // with label L gives "Lunch x 2 L"; the same order at ordinal 1 gives
                        // "Lunch x 2".
                        val detailText = stateText?.let { "$orderText $it" } ?: orderText
                        TextBinder.bind(detail, detailText)
                    }
                    // The color is set in both layouts, so a recycled holder always takes the
                    // color of its current status.
                    detail.setTextColor(status.textColor(context))
                }
            }
        }
    }

    /**
     * Converts the code back with first, which throws NoSuchElementException for a code that no
     * ViewType carries. storeOf may give null, in which case colorDefs is null and each setColors
     * below receives null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Kit {
        val store = storeOf(parent.context)
        val colorDefs = store?.state?.colors
        ViewType.values().first { it.code == viewType }.let {
            return when (it) {
                ViewType.HEADER -> {
                    // Header and party ticket views come from the view factory rather than a
                    // layout, so they get explicit layout params: full width, with height wrapping
                    // their content.
                    val view = AppComponents.viewFactory.createTicketHeaderView(parent.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The header background is set only when the named color exists; otherwise the
                    // view keeps its default background.
                    getColorByName(
                        parent.context,
                        "groupedBackground"
                    )?.let { color -> view.setBackgroundColor(color) }
                    CustomViewHolder(
                        view
                    )
                }
                ViewType.SECTION_HEADER -> {
                    // Each data-bound holder gets the store's colors before e() is called on the
                    // binding, and the binding's root becomes the holder's view.
                    val dataBinder = parent.inflateBinding<TicketDetailSectionHeaderBinding>(R.layout.ticket_detail_section_header, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    SectionHeaderViewHolder(
                        dataBinder.root
                    )
                }
                ViewType.ITEM -> {
                    val dataBinder = parent.inflateBinding<TicketDetailItemBinding>(R.layout.ticket_detail_item, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    ItemViewHolder(
                        dataBinder.root
                    )
                }
                ViewType.DATE_ITEM -> {
                    // Serves both PartyItem and ReservationOrdersItem rows, and gets the listener
                    // because onBindViewHolder registers this holder for taps on its background.
                    val dataBinder = parent.inflateBinding<TicketDetailDateItemBinding>(R.layout.ticket_detail_date_item, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    DateViewHolder(
                        dataBinder.root,
                        referenceToListener
                    )
                }
                ViewType.FOOTER -> {
                    val dataBinder = parent.inflateBinding<TicketDetailFooterBinding>(R.layout.ticket_detail_footer, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    // The footer holder keeps this adapter's HtmlTextHost and uses it in
                    // onBindViewHolder to render its HTML text.
                    FooterViewHolder(
                        dataBinder.root,
                        this.htmlText
                    )
                }
                ViewType.ACTION_BUTTONS -> {
                    val dataBinder = parent.inflateBinding<TicketDetailActionButtonsBinding>(R.layout.ticket_detail_action_buttons, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    ActionButtonsViewHolder(
                        dataBinder.root,
                        this.referenceToListener
                    )
                }
                ViewType.DESCRIPTION -> {
                    val dataBinder = parent.inflateBinding<TicketDetailDescriptionBinding>(R.layout.ticket_detail_description, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    DescriptionViewHolder(
                        dataBinder.root
                    )
                }
                ViewType.PARTY_TICKET -> {
                    val view = AppComponents.viewFactory.createPartyTicketView(parent.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Unlike the header, the party ticket falls back to the
                    // secondaryGroupedBackground color resource when the named color is missing,
                    // so it always gets a background.
                    val ticketBgColor = getColorByName(
                        parent.context,
                        "secondaryGroupedBackground"
                    ) ?: ContextCompat.getColor(parent.context, R.color.secondaryGroupedBackground)
                    view.setBackgroundColor(ticketBgColor)
                    PartyTicketViewHolder(
                        view,
                        this.referenceToListener
                    )
                }
                ViewType.PARTY_EDIT -> {
                    val dataBinder = parent.inflateBinding<PartyDetailFooterBinding>(R.layout.party_detail_footer, false)
                    // Only this binding also receives the store's strings, which are null when no
                    // store is found.
                    dataBinder.setStrings(store?.state?.strings)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    PartyFooterViewHolder(
                        dataBinder.root,
                        this.referenceToListener
                    )
                }
                ViewType.RESERVATION_ORDER -> {
                    val dataBinder = parent.inflateBinding<TicketReservationOrdersItemBinding>(R.layout.ticket_reservation_orders_item, false)
                    dataBinder.setColors(colorDefs)
                    dataBinder.e()
                    ReservationOrdersItemViewHolder(
                        dataBinder.root,
                        this.referenceToListener
                    )
                }
            }
        }
    }

    /**
     * These codes are what getItemViewType returns and what onCreateViewHolder matches with first.
     * They run from 0 to 9 and must stay distinct, because a duplicate code would always resolve
     * to the earlier constant.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        DATE_ITEM(3),
        FOOTER(4),
        ACTION_BUTTONS(5),
        DESCRIPTION(6),
        PARTY_TICKET(7),
        PARTY_EDIT(8),
        RESERVATION_ORDER(9);

        companion object
    }
}
