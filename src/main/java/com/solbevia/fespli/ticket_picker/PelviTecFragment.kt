/*
 * Shows a bottom sheet with a selectable list of tickets, taking its data, texts and rules from a
 * PelviTecListener and handing the chosen tickets back to it. The listener is looked up again on
 * every access. onCreateView loads the tickets and the default selection once. Each tap changes
 * only the set of selected ids, and then reloadData rebuilds the header, cell and footer rows and
 * puts a new adapter on the RecyclerView. The toolbar and the navigation click both check the
 * child fragment count to choose between going back and closing the sheet.
 */
package com.solbevia.fespli.ticket_picker

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentPelviTecBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.ReservationCoordinator
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

class PelviTecFragment : BottomSheetDialogFragment(),
    AlertDialogFragment,
    PelviTecRecyclerViewListener,
    SimpleHtmlable,
    Toolbar.OnMenuItemClickListener,
    android.view.View.OnClickListener
{
    companion object {
        const val TAG = "ticket_picker"
    }

    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView
    // Ticket order here sets both the row order and the order of the returned selection.
    private var tickets: ArrayList<Ticket> = arrayListOf()
    // Selection is held by id, so two tickets with the same id are selected or cleared together.
    private var selectedTicketIds: MutableSet<Int> = mutableSetOf()

    lateinit var toolbar: Toolbar

    // Keeps the tickets whose id is in the set, in list order. For example, tickets 3, 5, 7 with
    // selected ids {7, 3} give [3, 7]. A selected id with no matching ticket is left out.
    fun getSelectedTickets(): ArrayList<Ticket> {
        return ArrayList(tickets.filter { selectedTicketIds.contains(it.id) })
    }

    // This is null when application is null, and then the listener lookup moves on to the parent
    // fragment and the activity.
    private val coord: ReservationCoordinator?
        get() {
            val app = application
            return app?.reservationCoordinator
        }

    val listener: PelviTecListener?
        get() {
            // The listener is resolved on every access, in this order: the coordinator's
            // party-detail listener, then the parent fragment, then the activity. The first one
            // that implements PelviTecListener wins.
            return coord?.partyDetailPelviTecListener as? PelviTecListener ?: parentFragment as? PelviTecListener ?: activity as? PelviTecListener
        }

    override fun onStart() {
        super.onStart()

        prepareDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FragmentPelviTecBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ticket_picker, container, false)
        // If the store or its state is null, colors is bound as null.
        binding.colors = store?.state?.colors
        val view = binding.root

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)

        // This runs before the tickets are loaded. With no listener the toolbar keeps its layout
        // title and icon.
        updateToolbar()

        recyclerView = view.findViewById(R.id.ticket_picker_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        // This empty adapter only covers the time until reloadData, which attaches a new adapter
        // and leaves viewAdapter pointing at this first one.
        viewAdapter = PelviTecAdapter(arrayListOf(), this, this)

        recyclerView.apply {
            setHasFixedSize(true)
            val divider = context.getDrawableWithCompat(R.drawable.divider)
            // The divider decoration is added only when the drawable can be resolved.
            if (divider != null) {
                val itemDecoration = HidableDividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                itemDecoration.setDrawable(divider)
                addItemDecoration(itemDecoration)
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Tickets and default selection are read only here, so they are fetched again only when
        // the view is recreated. Default tickets are turned into ids, which makes their match to
        // pelviTecTickets depend on id alone.
        listener?.let {
            tickets = it.pelviTecTickets()
            selectedTicketIds = it.pelviTecDefaultSelectdTicket().map { it.id }.toMutableSet()
        }

        // This has to come after recyclerView is assigned above, because reloadData sets its
        // adapter.
        reloadData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        simpleHtml = SimpleHtml(view.context, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        simpleHtml?.dispose()
        simpleHtml = null
    }

    override fun imageDownloaded() {
        // The rebuild is posted to the main looper, so it runs on the main thread whatever thread
        // makes this callback.
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    // The rows are a Header when the message is non-null, then one Cell per ticket, then a Footer.
    // For example, no message and 2 tickets give 3 rows. With no listener nothing is rebuilt.
    private fun reloadData() {
        val listener = this.listener ?: return

        val items = arrayListOf<PelviTecItem>()
        listener.pelviTecMessage()?.let {
            items.add(PelviTecItem.Header(it))
        }

        items.addAll(tickets.map { ticket ->
            val selected = selectedTicketIds.contains(ticket.id)
            PelviTecItem.Cell(ticket, selected)
        })

        items.add(PelviTecItem.Footer(
            listener.pelviTecButtonTitle(),
            listener.pelviTecButtonEnabled(this)
        ))

        // A new adapter is attached on every rebuild instead of updating the old one.
        recyclerView.adapter = PelviTecAdapter(items, this, this)
    }

    private fun updateToolbar() {
        val listener = this.listener ?: return
        toolbar.title = listener.pelviTecTitle()

        // More than one child fragment shows the back icon, otherwise the close icon. onClick
        // applies the same test.
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        } else {
            toolbar.setNavigationIcon(R.drawable.close)
        }
    }

    // The navigation click pops the child back stack when there is more than one child fragment,
    // and otherwise dismisses the sheet.
    override fun onClick(v: View?) {
        if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    // A tap on a selected ticket always clears it. For example, with {1, 2} selected in multiple
    // mode, tapping 2 leaves {1}, and tapping 3 adds it only if pelviTecCanSelectTicket allows it.
    override fun onTicketClick(ticket: Ticket) {
        if (selectedTicketIds.contains(ticket.id)) {
            selectedTicketIds.remove(ticket.id)
        } else {
            // In single-selection mode the tapped ticket replaces any current selection, and
            // pelviTecCanSelectTicket is never consulted.
            if (this.listener?.pelviTecAllowsMultipleSelection() == false) {
                selectedTicketIds.clear()
                selectedTicketIds.add(ticket.id)
            } else {
                // A missing listener skips the single-selection branch above and lets the ticket
                // be selected.
                val canSelect = listener?.pelviTecCanSelectTicket(this, ticket) ?: true
                if (canSelect) {
                    selectedTicketIds.add(ticket.id)
                }
            }
        }
        // The rebuild also asks the listener again whether the footer button is enabled.
        reloadData()
    }

    // With no listener the footer tap does nothing.
    override fun onFooterButtonClick() {
        val listener = this.listener ?: return
        listener.onPelviTecReturn(this, getSelectedTickets())
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every menu item is reported as handled, and no action is taken.
        return true
    }
}
