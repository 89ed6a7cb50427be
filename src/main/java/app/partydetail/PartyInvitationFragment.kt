/*
 * Shows a party's invitation methods and, when tickets were passed in, tickets that can be added
 * to the party. Party and tickets come from the arguments in onAttach. onCreateView builds the
 * list, and onViewCreated subscribes to the store so that each Dequeued event rebuilds it. Picking
 * a method creates an invitation through the store's API and hands it to SendInvitationHandler,
 * which calls back into shareInvitation, sendEmail or sendSms. Picking a ticket, once the user
 * confirms, chains three API calls whose result goes to AddTicketSuccessHandler or
 * AddTicketErrorHandler.
 */
package app.partydetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AppEvent
import app.binding3.FragmentPartyInvitationBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.openUri
import app.store.Store
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.StaticLayoutFactory
import app.ui3.getDrawableById
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.parseUri
import app.ui3.replacePlaceholders
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyInvitation
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R

class PartyInvitationFragment : Fragment(),
    DialogPresenter,
    Labeled,
    InvitationActions,
    PartyDetailItemListener,
    HtmlTextHost {

    /**
     * Null when the arguments carry no party; onItemChosen and onTicketSelected then do nothing.
     */
    private var party: Party? = null
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: PartyDetailAdapter
    private lateinit var recyclerView: RecyclerView
    private var shareHelper: HtmlTextRenderer? = null
    private var subscription: Store.Subscription2? = null
    /**
     * Tickets that can be added to the party; when the list is empty, loadMethodList leaves out
     * the ticket section.
     */
    private var tickets: ArrayList<Ticket> = ArrayList()
    /**
     * The success handlers dismiss whatever dialog this holds once a request finishes.
     */
    override var dialog: AlertDialog? = null

    companion object {
        const val ARG_PARTY = "party"
        const val ARG_TICKETS = "tickets"
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun onImagesLoaded() {
        // The refresh is posted to the main looper, so the list is redrawn on the UI thread
        // whichever thread reports the images.
        Handler(Looper.getMainLooper()).post { recyclerView.adapter?.notifyDataSetChanged() }
    }

    override fun onTicketSelected(ticket: Ticket) {
        val party = this.party ?: return
        // The confirmation text fills the name and id placeholders; a ticket without a name shows
        // as NO NAME.
        val message = getStringByName("party_invitation_add_ticket_confirm")?.replacePlaceholders(mapOf(
            "name" to (ticket.name ?: "NO NAME"),
            "id" to ticket.id.toString()
        ))
        createDialogWithDefaults(requireContext(), null, message)
                .subscribe { ok ->
                    if (ok) {
                        // generate a new invitation with the selected ticket
                        val requireContext = requireContext()
                        getHostInterface()?.let { store ->
                            store.state?.api?.let { api ->
                                showMessageDialog(requireContext, requireContext.getString(R.string.progress_title), "")
                                // Three calls run in sequence: create an invitation for the party,
                                // update it with its own code, then create a party from the
                                // returned token with this ticket's id.
                                StaticLayoutFactory.observeOnMainThread(api.parties
                                    .createPartyInvitation(party.id)
                                    .flatMap(InvitationRequestMapper(api))
                                    .flatMap(CreatePartiesMapper(api, ticket)))
                                    .subscribe(AddTicketSuccessHandler(this),
                                            AddTicketErrorHandler(this, requireContext))
                            }
                        }
                    }
                }
    }

    override var htmlRenderer
        get() = shareHelper
        set(value) { this.shareHelper = value }

    override val title
        get() = getStringByName("party_invitation_title")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read on attach, and a missing ticket list becomes an empty one, so tickets
        // is never null.
        party = arguments?.getParcelable(ARG_PARTY)
        tickets = arguments?.getParcelableArrayList(ARG_TICKETS) ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: FragmentPartyInvitationBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_party_invitation, container, false)
        // Colors stay null when there is no host or the host has no state.
        binding.colors = getHostInterface()?.state?.colors
        val root = binding.root
        recyclerView = root.findViewById(R.id.party_invitation_recycler_view)
        viewManager = LinearLayoutManager(root.context)
        // This adapter starts empty; loadMethodList below installs a new adapter that holds the
        // real rows.
        viewAdapter = PartyDetailAdapter(arrayListOf(), this, this)
        recyclerView.setHasFixedSize(true)
        val divider = recyclerView.context.getDrawableById(R.drawable.divider)
        if (divider != null) {
            val decoration = ConditionalDividerDecoration(recyclerView.context)
            decoration.setDrawable(divider)
            recyclerView.addItemDecoration(decoration)
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        loadMethodList()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the store subscription and the renderer made in onViewCreated, so a recreated view
        // gets fresh ones.
        subscription?.unsubscribe()
        subscription = null
        shareHelper?.cancelDownloads()
        shareHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareHelper = HtmlTextRenderer(view.context, this)
        // Any earlier subscription is dropped first, so only one listener stays registered.
        subscription?.unsubscribe()
        subscription = getHostInterface()?.subscribe { event, _ ->
            if (event is AppEvent.Dequeued) {
                loadMethodList()
            }
        }
    }

    fun loadMethodList() {
        val context = requireContext()
        val labelMethod = context.getStringResource("party_invitation_select_method") ?: ""
        // Rows come in a fixed order: action row, method header, LINE, EMAIL, SMS, an optional
        // ticket header with one row per ticket, and an empty header last. With two tickets that
        // gives 9 rows; with none it gives 6.
        val items = mutableListOf<InvitationItem>().apply {
            add(InvitationItem.ActionItem)
            add(InvitationItem.SectionHeader(labelMethod))
            add(InvitationItem.Item(InvitationMethod.LINE))
            add(InvitationItem.Item(InvitationMethod.EMAIL))
            add(InvitationItem.Item(InvitationMethod.SMS))
            if (tickets.isNotEmpty()) {
                val labelTicket = context.getStringResource("party_invitation_select_ticket") ?: ""
                add(InvitationItem.SectionHeader(labelTicket))
                addAll(tickets.map { InvitationItem.TicketItem(it) })
            }
            add(InvitationItem.SectionHeader(""))
        }
        // Each rebuild installs a new adapter rather than updating the current one.
        recyclerView.adapter = PartyDetailAdapter(items, this, this)
    }

    override fun onItemChosen(method: InvitationMethod) {
        // Does nothing once the fragment has no context, or when the store has no API or no party
        // was given.
        val context = context ?: return
        getHostInterface()?.let { store ->
            val api = store.state?.api
            val party = party
            if (api != null && party != null) {
                showMessageDialog(context, context.getString(R.string.progress_title), "")
                // The created invitation goes to SendInvitationHandler along with the chosen
                // method; a failure shows an error dialog.
                StaticLayoutFactory.observeOnMainThread(api.parties.createPartyInvitation(party.id))
                    .subscribe(SendInvitationHandler(this, method),
                        SendInvitationErrorHandler(this, context))
            }
        }
    }

    /**
     * Shares the invitation text and link through the system chooser; unlike the other two
     * senders, it does not first check that an app can handle the intent.
     */
    fun shareInvitation(invitation: PartyInvitation) {
        val message = "${invitation.invitationMessage}\n${invitation.url}"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }

    fun sendSms(invitation: PartyInvitation) {
        val message = "${invitation.invitationMessage}\n${invitation.url}"
        val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/plain"
            // No number follows smsto:, so the user picks the recipient in the messaging app.
            data = Uri.parse("smsto:")
            putExtra("sms_body", message)
            putExtra(Intent.EXTRA_STREAM, parseUri(invitation.url))
        }
        startIntentOrThrow(smsIntent)
    }

    fun sendEmail(invitation: PartyInvitation) {
        val message = "${invitation.invitationMessage}\n${invitation.url}"
        val subject = getStringByName("party_invitation_subject")
        val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
            // No address follows mailto:, so the user enters the recipient.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        startIntentOrThrow(sendIntent)
    }

    /**
     * Starts the intent only when some activity resolves it, and otherwise throws
     * UnsupportedMethodException, which SendInvitationHandler turns into a per-method error
     * dialog. With no context there is no package manager, and nothing happens.
     */
    private fun startIntentOrThrow(intent: Intent) {
        val packageService = context?.packageManager
        if (packageService != null) {
            if (intent.resolveActivity(packageService) == null) {
                throw UnsupportedMethodException()
            } else {
                startActivity(intent)
            }
        }
    }
}
