/*
 * Shows a party's invitation list in a RecyclerView, with one row per entry of the items list: a
 * header, section headers, invitation methods and tickets. getItemViewType maps each item's kind
 * to a ViewType code. onCreateViewHolder turns that code back into a ViewType and inflates or
 * builds the matching row, styled from the app state's colors and strings. onBindViewHolder then
 * fills the row from the item at the same position. Clicks in method and ticket rows reach the
 * listener passed in, and header HTML is rendered through htmlRenderer. The items list is held by
 * reference and read by position, so changes to it show only after the usual adapter
 * notifications.
 */
package app.partydetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ImageItemBinding
import app.binding3.TextBinding3
import app.binding3.TextColorBindingBase
import app.home.HtmlTextHost
import app.partydetail.PartyInvitationViewHolder.HeaderViewHolder
import app.partydetail.PartyInvitationViewHolder.InvitationViewHolder
import app.partydetail.PartyInvitationViewHolder.ItemViewHolder
import app.partydetail.PartyInvitationViewHolder.SectionHeaderViewHolder
import app.ui.viewext.inflateBinding
import app.ui2.AppConstants
import app.ui3.getAppState
import app.ui3.getColorByName
import app.ui3.getDrawableByName
import app.ui3.getStringResource
import binding.TextBinder
import com.galritro.app.R
import compat.ColorResolver
import java.util.ArrayList
import java.util.Locale
import java.util.NoSuchElementException

class PartyDetailAdapter2(private val items: ArrayList<InvitationItem>,
                          private val listener: PartyDetailItemListener,
                          private val htmlRenderer: HtmlTextHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row kinds, each with the int code RecyclerView stores per position; codes must stay distinct
     * because onCreateViewHolder takes the first kind whose code matches.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        SECTION_HEADER(1),
        ITEM(2),
        TICKET_ITEM(3);

        companion object
    }

    /**
     * Chooses the row kind from the item's class. The when has no else branch, so these four cases
     * cover every kind of InvitationItem; for example, a SectionHeader gives code 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is InvitationItem.ActionItem -> ViewType.HEADER.code
            is InvitationItem.SectionHeader -> ViewType.SECTION_HEADER.code
            is InvitationItem.MethodItem -> ViewType.ITEM.code
            is InvitationItem.TicketItem -> ViewType.TICKET_ITEM.code
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        // App state may be missing; then null colors and strings are handed to the bindings below.
        val appState = getAppState(context)?.state
        // Maps the int code back to its ViewType by scanning all values; a code with no match,
        // such as 7, falls through to the exception at the end.
        ViewType.values().forEach { viewTypeChecker ->
            if (viewTypeChecker.code == viewType) {
                return when (viewTypeChecker) {
                    ViewType.HEADER -> {
                        val binding = parent.inflateBinding<TextBinding3>(R.layout.party_detail_header, false)
                        binding.setColors(appState?.colors)
                        // executePendingBindings applies the colors right away, so the row is
                        // styled before it is first measured.
                        binding.executePendingBindings()
                        val view = binding.root

                        // The holder keeps htmlRenderer so onBindViewHolder can render the
                        // description through it.
                        HeaderViewHolder(view, htmlRenderer)
                    }
                    ViewType.SECTION_HEADER -> {
                        val binding = parent.inflateBinding<TextColorBindingBase>(R.layout.party_detail_section_header, false)
                        binding.setColors(appState?.colors)
                        binding.executePendingBindings()

                        SectionHeaderViewHolder(binding.root)
                    }
                    ViewType.ITEM -> {
                        val binding = parent.inflateBinding<ImageItemBinding>(R.layout.party_invitation_item, false)
                        binding.setColors(appState?.colors)
                        binding.setStrings(appState?.strings)
                        binding.executePendingBindings()
                        val view = binding.root

                        ItemViewHolder(view, listener)
                    }
                    ViewType.TICKET_ITEM -> {
                        // Ticket rows are built in code rather than inflated, so their layout
                        // params are set here: full width, with height wrapping the content.
                        val view = AppConstants.logger.createTicketListItemView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The color is looked up by name first; when that gives null, the
                            // bundled secondaryGroupedBackground color resource is used instead.
                            val resolved: Int? = context.getColorByName("secondaryGroupedBackground")
                            setBackgroundColor(resolved ?: ColorResolver.resolveColor(context, R.color.secondaryGroupedBackground))
                        }

                        InvitationViewHolder(view, listener)
                    }
                }
            }
        }

        // Reached only when no ViewType has the given code.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is expected to be a PartyInvitationViewHolder; any other holder type makes
        // this cast throw ClassCastException.
        val viewHolder = holder as PartyInvitationViewHolder

        val item = items[position]

        // Each branch fills its row only when the item kind matches the holder kind; a mismatched
        // pair leaves the row as it was.
        when (viewHolder) {
            is HeaderViewHolder -> {
                when (item) {
                    is InvitationItem.ActionItem -> {
                        // The description is a named string resource, rendered as HTML into the
                        // description view.
                        val string = viewHolder.rootView.context.getStringResource("party_invitation_description")
                        viewHolder.htmlRenderer.setHtmlText(viewHolder.descriptionView, string)
                    }
                    else -> {
                    }
                }
            }
            is SectionHeaderViewHolder -> {
                when (item) {
                    is InvitationItem.SectionHeader -> {
                        val title = item.title
                        viewHolder.titleView.text = title
                    }
                    else -> {
                    }
                }
            }
            is ItemViewHolder -> {
                when (item) {
                    is InvitationItem.MethodItem -> {
                        // The row background is the click target, with this holder as its handler,
                        // and it carries the item's method in its tag.
                        viewHolder.background.let {
                            it.setOnClickListener(viewHolder)
                            it.tag = item.method
                        }
                        val method = item.method

                        viewHolder.titleView.let {
                            val context = viewHolder.rootView.context
                            // Builds the resource key from the lowercased enum name, e.g. a method
                            // named EMAIL gives "party_invitation_method_email".
                            // Locale.ROOT keeps the lowercased name the same in every
                            // locale.
                            val name = "party_invitation_method_${method.name.toLowerCase(Locale.ROOT)}"
                            TextBinder.bind(it, context.getStringResource(name))
                        }
                        viewHolder.detailView.let {
                            val context = viewHolder.rootView.context
                            // Same key as the title plus "_detail"; for example, EMAIL gives
                            // "party_invitation_method_email_detail".
                            val name = "party_invitation_method_${method.name.toLowerCase(Locale.ROOT)}_detail"
                            TextBinder.bind(it, context.getStringResource(name))
                        }
                        // Icon
                        run {
                            // The icon drawable is named by the bare lowercased method name, so
                            // EMAIL gives "email".
                            val id = viewHolder.rootView.context.getDrawableByName(method.name.toLowerCase(Locale.ROOT))
                            viewHolder.iconView.setImageDrawable(id)
                        }
                    }
                    else -> {
                    }
                }
            }
            is InvitationViewHolder -> {
                when (item) {
                    is InvitationItem.TicketItem -> {
                        // The holder is passed along with the ticket, so ticket clicks come back
                        // to its onTicketClick.
                        viewHolder.ticketView.bind(item.ticket, viewHolder)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }
}
