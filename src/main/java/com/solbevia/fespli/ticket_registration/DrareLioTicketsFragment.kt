/*
 * Shows a pull-to-refresh list of tickets fetched with the stored reservation token, lets the user
 * toggle which ones are selected, and sends the selected ids to register them. onViewCreated binds
 * the adapter to the shared items list and starts the first fetch. refresh owns a
 * CompositeDisposable that also collects the send request, and onDestroyView disposes it. After a
 * successful registration the store is updated, the parent's back stack is popped and the parent
 * fragment is told where to go next.
 */
package com.solbevia.fespli.ticket_registration

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.admisson.AdmissionFragment
import com.solbevia.fespli.api.CreateTicketsParams
import app.binding3.FragmentDrareLioTicketsBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getApplication
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.help.HelpFragment
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reservation.ReservationFragment
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

import timber.log.Timber

class DrareLioTicketsFragment:
    Fragment(),
    DrareLioTicketRecyclerViewListener,
    SwipeRefreshLayout.OnRefreshListener,
    AlertDialogFragment,
    SimpleHtmlable,
    HasActionBar {

    companion object {
        const val TAG = "ticket_registration_tickets"
    }

    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var disposable: CompositeDisposable? = null
    /**
     * Edited in place by updateTickets and onTicketClick, each followed by a notify call on the
     * adapter that was given this list. The code here keeps Header first and Footer last, with
     * ticket cells between them.
     */
    var items = arrayListOf<DrareLioTicketItem>(
        DrareLioTicketItem.Header,
        DrareLioTicketItem.Footer)

    override fun actionBarTitle(): String? =
        getStringByName("ticket_registration")

    override fun actionBarOptionMenuId() = R.id.menu_help

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentDrareLioTicketsBinding>(
            inflater,
            R.layout.fragment_ticket_registration_tickets,
            container,
            false
        )!!
        binding.colors = store?.state?.colors
        val rootView = binding.root
        // Returns before the lateinit view fields are assigned, so they are only set when the
        // fragment is attached to an activity.
        if (activity == null) { return rootView }
        recyclerView = rootView.findViewById(R.id.ticket_registration_tickets_recycler_view)
        swipeRefreshLayout = rootView.findViewById(R.id.ticket_registration_tickets_swipe_refresh_layout)
        // Falls back to 0 when the colour name is not found, and uses the one colour for all three
        // spinner segments.
        val color = rootView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(color, color, color)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        simpleHtml = SimpleHtml(view.context, this)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = DrareLioTicketAdapter(items, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener(this)
        // The first fetch runs without setting isRefreshing, so no spinner is shown for it.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending fetch or send so their callbacks don't reach views after the view is
        // destroyed.
        disposable?.dispose()
        disposable = null
    }

    private fun refresh() {
        // Disposing the old container also cancels a send request started by onSendButtonClick,
        // because that request is added to the same container.
        disposable?.dispose()

        val disposable = CompositeDisposable()
        this.disposable = disposable

        disposable.add(fetchTickets())
    }

    private fun fetchTickets(): Disposable {
        val store = store
        // With no api or no token, a no-op disposable is returned so refresh can add the result
        // unconditionally. Nothing is fetched in that case.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        val token = store.state?.reservation?.drareLio?.token ?: return EmptyDisposable.NEVER
        return api.ticketApi
            .drareLioTickets(token)
            .forApi()
            .subscribe(
                { response -> updateTickets(Ticket.fromResponse(response))},
                { error ->
                    Timber.d("Failed to fetch tickets $error")
                    // On failure only the spinner is stopped, and the list keeps its previous
                    // items.
                    swipeRefreshLayout.isRefreshing = false
                })
    }

    private fun updateTickets(tickets: List<Ticket>) {
        // Rebuilds the list with every fetched ticket marked selected. For example, 3 tickets give
        // 5 items, with cells at indices 1 to 3.
        items.clear()
        items.add(DrareLioTicketItem.Header)
        items.addAll(tickets.map { DrareLioTicketItem.Cell(it, true) })
        items.add(DrareLioTicketItem.Footer)
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onTicketClick(ticket: Ticket) {
        val ticketCardinality = getApplication()?.reservationCoordinator?.ticketCardinality
        // With SINGLE cardinality taps are ignored, so every ticket stays selected as fetched. A
        // null cardinality falls through to toggling.
        if (ticketCardinality == TicketCardinality.SINGLE) { return }

        // Matches by id and replaces the cell with the tapped ticket and the flipped flag.
        // Assigning items[index] does not change the list's size, so it is allowed during
        // forEachIndexed, and the index is the adapter position because Header sits at 0.
        items.forEachIndexed { index, item ->
            if (item is DrareLioTicketItem.Cell && item.ticket.id == ticket.id) {
                items[index] = DrareLioTicketItem.Cell(ticket, !item.selected)
                recyclerView.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onHelpButtonClick() {
        // If the store has no help entry with this name, a Help carrying only the name is shown
        // instead.
        val help = findHelpByName("ticket_wrong") ?: Help("ticket_wrong")
        val fragment = parentFragment as? NavigationableFragment
        fragment?.addChildFragment(HelpFragment().prepare(help), "help")
    }

    fun findHelpByName(name: String): Help? {
        return store?.state?.help?.items?.find { it.name == name }
    }

    override fun onSendButtonClick() {
        val context = context ?: return
        val api = store?.state?.api ?: return
        // Ids are taken in list order from the selected cells only. An empty list is still sent.
        val ticketIds = items
            .filterIsInstance<DrareLioTicketItem.Cell>()
            .filter { it.selected }
            .map { it.ticket.id }
        val token = store?.state?.reservation?.drareLio?.token ?: return
        // The progress dialog stays up until ticketsRegistered dismisses it on success.
        showProgress(context,
            context.getString(R.string.ticket_registration_progress), "")
        val createTicketsParams = CreateTicketsParams(ticketIds, token)
        val dis = api.ticketApi
            .createTickets(createTicketsParams)
            .forApi()
            .subscribe(
                { tickets -> ticketsRegistered(Ticket.fromResponse(tickets))},
                { error -> showError(context, null, error) }
            )
        // The request is tracked only while the refresh container exists. After onDestroyView sets
        // it to null, the request is not added to any container.
        disposable?.add(dis)
    }

    fun ticketsRegistered(tickets: List<Ticket>) {
        progressDialog?.dismiss()

        val message = getStringByName("ticket_registration_complete_message")
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Pushes the registered tickets into the app state before leaving this screen.
        store?.dispatch(AppAction.UpdateTickets(tickets))

        val fragment = parentFragment ?: return
        // Drop the whole registration flow from the parent's back stack
        fragment.childFragmentManager
            .popBackStackImmediate("ticket_registration", POP_BACK_STACK_INCLUSIVE)

        // The parent's type picks the next step. Any other parent only gets the back-stack pop.
        when (fragment) {
            is DrareLioDialogFragment -> fragment.dismiss()
            is ReservationFragment -> fragment.showReservations()
            is AdmissionFragment -> fragment.goRegistration()
        }
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * Nothing happens when an image finishes downloading.
     */
    override fun imageDownloaded() {}

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // The link is handed to the store as an action, with the system opener.
        store?.dispatch(
            AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }
}
