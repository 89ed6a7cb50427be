/*
 * Shows the invite screen for one party: a list of three share methods and, when tickets were
 * passed in, a list of tickets that can be added to the party. prepare stores the party and
 * tickets in the arguments, onAttach reads them back, and reloadData rebuilds the whole list. The
 * list is rebuilt when the view is created, when the store reports TicketLoaded, and when an image
 * finishes downloading. Picking a method requests a new invitation and hands it to a share intent.
 * Picking a ticket asks for confirmation, runs three chained API calls, then leaves the screen.
 */
package com.solbevia.fespli.party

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
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.api.CreatePartiesParams
import com.solbevia.fespli.api.PartyInvitationParams
import app.binding3.FragmentPartyInvitationBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.interpolated
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyInvitation
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The fragment is its own adapter listener and HTML host, so clicks on list rows and links come
 * back to the methods below.
 */
class PartyInvitationFragment : Fragment(), AlertDialogFragment, HasActionBar, PartyDetailDialogContentFragment, PartyInvitationRecyclerViewListener, SimpleHtmlable {
    companion object {
        const val TAG = "party_invitation"
        const val PARTY_KEY = "party"
        const val TICKETS_KEY = "tickets"
    }
    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated and disposed and cleared in onDestroyView, so it is non-null only
     * while a view exists.
     */
    override var simpleHtml: SimpleHtml? = null
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Assigned in onCreateView, so reloadData must not run before the view is created.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView
    override fun actionBarTitle() = getStringByName("party_invitation_title")
    override fun dialogTitle() = actionBarTitle()
    /**
     * Null when the arguments lacked a party; ticket clicks and invitation creation then return
     * without doing anything.
     */
    private var party: Party? = null
    private var tickets: List<Ticket> = listOf()
    private var subscription: Subscription? = null
    /**
     * Each new request or confirmation overwrites this reference, and onDestroy disposes whatever
     * it holds at that time.
     */
    private var disposable: Disposable? = null

    /**
     * Call before the fragment is added, since the values reach the fields only in onAttach; it
     * returns this fragment so calls can be chained.
     */
    fun prepare(party: Party, tickets: ArrayList<Ticket>) = also {
        it.arguments = Bundle().apply {
            putParcelable(PARTY_KEY, party)
            putParcelableArrayList(TICKETS_KEY, tickets)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        party = arguments?.getParcelable(PARTY_KEY)
        // A missing list becomes empty, which gives the layout with no ticket section.
        tickets = arguments?.getParcelableArrayList(TICKETS_KEY) ?: emptyList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render from rebuilding a list whose view is gone.
        subscription?.unsubscribe()
        subscription = null
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A request still running when the fragment goes away is dropped with it.
        disposable?.dispose()
        disposable = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentPartyInvitationBinding>(inflater, R.layout.fragment_party_invitation, container, false)
        binding.colors = store?.state?.colors

        val view = binding.root
        recyclerView = view.findViewById(R.id.party_invitation_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        // Placeholder adapter with no items; reloadData swaps in the filled one a few lines later.
        viewAdapter = PartyInvitationAdapter(listOf(), this, this)
        recyclerView.run {
            setHasFixedSize(true)
            // The divider is added only if the drawable resolves; otherwise the list has no
            // dividers.
            context.getDrawableWithCompat(R.drawable.divider)?.let {
                val divider = HidableDividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(it)
                }
                addItemDecoration(divider)
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }
        reloadData()
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
        // Drops any earlier subscription so render is never registered twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this@PartyInvitationFragment::render)
    }

    override fun imageDownloaded() {
        // Posting to the main looper keeps the RecyclerView update on the UI thread whatever
        // thread the callback arrives on.
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) = handleSimpleHtmlUrlClick(uri)

    internal fun render(event: AppEvent, appState: AppState) {
        // Every other event is ignored, and the state argument is not used.
        if (event is AppEvent.TicketLoaded) {
            reloadData()
        }
    }

    private fun reloadData() {
        val context = requireContext()
        // With two tickets the list is Header, section title, LINE, EMAIL, SMS, ticket title, two
        // tickets and an empty section, which is nine rows; with no tickets it is six rows.
        val items: MutableList<PartyInvitationItem> = mutableListOf(PartyInvitationItem.Header)
        items.add(PartyInvitationItem.SectionHeader(context.getStringByName("party_invitation_select_method") ?: ""))
        items.add(PartyInvitationItem.Item(PartyInvitationMethod.LINE))
        items.add(PartyInvitationItem.Item(PartyInvitationMethod.EMAIL))
        items.add(PartyInvitationItem.Item(PartyInvitationMethod.SMS))

        if (tickets.isNotEmpty()) {
            items.add(PartyInvitationItem.SectionHeader(context.getStringByName("party_invitation_select_ticket") ?: ""))
            items.addAll(tickets.map { PartyInvitationItem.TicketItem(it) })
            items.add(PartyInvitationItem.SectionHeader(""))
        } else {
            items.add(PartyInvitationItem.SectionHeader(""))
        }
        // A new adapter replaces the old one instead of updating it, so viewAdapter keeps only the
        // first, empty adapter.
        recyclerView.adapter = PartyInvitationAdapter(items, this, this)
    }

    override fun onItemClick(method: PartyInvitationMethod) {
        createPartyInvitation(method)
    }

    override fun onTicketClick(ticket: Ticket) {
        val party = this.party ?: return
        // The confirmation emits a Boolean, and only true goes on to addParty; a ticket with no
        // name is shown as NO NAME.
        disposable = showConfirm(
            requireContext(),
            null,
            message = getStringByName("party_invitation_add_ticket_confirm")?.interpolated(
                mapOf(
                    "name" to (ticket.name ?: "NO NAME"),
                    "id" to ticket.id.toString()
                )
            )
        ).subscribe { confirmed ->
            if (confirmed) {
                addParty(ticket, party)
            }
        }
    }

    fun createPartyInvitation(method: PartyInvitationMethod) {
        // A missing context, API or party id returns silently, before any progress dialog is
        // shown.
        val context = context ?: return
        val api = store?.state?.api ?: return
        val partyId = this.party?.id ?: return
        showProgress(context, context.getString(R.string.progress_title), "")
        // On success share dismisses the progress dialog; on failure the error is shown under the
        // invitation title.
        disposable = api.partyApi.createPartyInvitation(partyId)
                .forApi()
                .subscribe({ response ->
                    share(method, PartyInvitation.fromResponse(response))
                }) { error ->
                    showError(context, context.getString(R.string.party_invitation_title), error)
                }
    }

    fun share(method: PartyInvitationMethod, partyInvitation: PartyInvitation?) {
        progressDialog?.dismiss()
        // An unparseable response only removes the progress dialog.
        if (partyInvitation == null) return

        try {
            when (method) {
                PartyInvitationMethod.LINE -> shareWithLine(partyInvitation)
                PartyInvitationMethod.EMAIL -> shareWithEmail(partyInvitation)
                PartyInvitationMethod.SMS -> shareWithSMS(partyInvitation)
            }
        } catch (e: PartyInvitationMethodNotSupportedException) {
            val context = context ?: return
            showError(context, actionBarTitle() ?: "", Exception(method.notSupportedMessage(context)))
        }
    }

    /**
     * Sends plain text through the system chooser instead of a specific app, so this path never
     * throws the not-supported exception.
     */
    fun shareWithLine(partyInvitation: PartyInvitation) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            val text = "${partyInvitation.invitationMessage}\n${partyInvitation.url}"
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, null))
    }

    @Throws(PartyInvitationMethodNotSupportedException::class)
    fun shareWithEmail(partyInvitation: PartyInvitation) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SENDTO
            // The mailto URI has no address, so the user fills in the recipients in the mail app.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, "${partyInvitation.invitationMessage}\n${partyInvitation.url}")
            putExtra(Intent.EXTRA_SUBJECT, getStringByName("party_invitation_subject"))
        }
        startIntent(sendIntent)
    }

    @Throws(PartyInvitationMethodNotSupportedException::class)
    fun shareWithSMS(partyInvitation: PartyInvitation) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SENDTO
            type = "text/plain"
            data = Uri.parse("smsto:")
            putExtra("sms_body", "${partyInvitation.invitationMessage}\n${partyInvitation.url}")
            // The URL goes in both as body text and as a stream URI.
            putExtra(Intent.EXTRA_STREAM, partyInvitation.url.asUri())
        }
        startIntent(sendIntent)
    }

    @Throws(PartyInvitationMethodNotSupportedException::class)
    fun startIntent(intent: Intent) {
        // resolveActivity gives null when no app handles the intent, which becomes the
        // not-supported exception; with no context it returns without starting anything.
        intent.resolveActivity(context?.packageManager ?: return) ?: throw PartyInvitationMethodNotSupportedException()
        startActivity(intent)
    }

    fun addParty(ticket: Ticket, party: Party) {
        val context = requireContext()
        val api = store?.state?.api ?: return
        val partyId = party.id
        showProgress(context, context.getString(R.string.progress_title), "")
        // Create an invitation, update it with its code, then join the party with the ticket using the returned token
        val obs = api.partyApi.createPartyInvitation(partyId)
                .flatMap {
                    // An unparseable invitation ends the chain with an error, which reaches the
                    // error handler below.
                    val pi = PartyInvitation.fromResponse(it)
                    if (pi == null)
                        Observable.error(Exception("Unexpected response"))
                    else
                        api.partyApi.updatePartyInvitation(pi.id, PartyInvitationParams(pi.code))
                }.flatMap {
                    // The token from the updated invitation is what lets the ticket join the
                    // party.
                    val attrs = it.data.attributes
                    api.partyApi.createMyParties(CreatePartiesParams(attrs.token, listOf(ticket.id)))
                }
        disposable = obs.forApi()
                .subscribe({ response ->
                    Party.fromResponse(response)?.let {
                        store?.dispatch(AppAction.PartyUpdated(it))
                    }
                    getStringByName("party_invitation_add_ticket_complete")?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    }
                    progressDialog?.dismiss()
                    // Removes this screen from the back stack after a successful join; the error
                    // path stays on the screen.
                    fragmentManager?.popBackStack()
                }) { error ->
                    showError(context, context.getString(R.string.party_invitation_title), error)
                }
    }
}
