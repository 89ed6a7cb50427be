/*
 * Shows a bottom sheet where the user picks tickets from a list supplied by a host
 * ChoicesInlineViewHolder. The host also gives the title, description, button title and selection
 * rules. The ticket list and a set of selected ids hold all selection state, and each change
 * rebuilds every row into a fresh PelviTecAdapter. Cell taps come back through toggleTicket, and
 * the footer calls confirmSelection to hand the chosen tickets to the host. The HTML renderer
 * lives from onViewCreated to onDestroyView.
 */
package app.pelvitec

import analytics.Analytics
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.model.Ticket
import com.galritro.app.R
import databinding.FragmentTicketPickerBinding
import app.home.ConditionalDividerDecoration
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import home.openUri
import app.ui3.DialogPresenter
import ui.appOrNull
import ui.getDrawableById
import ui.storeOrNull

internal class PelviTecFragment :
    BottomSheetDialogFragment(),
    DialogPresenter,
    PelviTecListener,
    HtmlTextHost,
    Toolbar.OnMenuItemClickListener,
    View.OnClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: PelviTecAdapter
    private lateinit var toolbar: Toolbar
    private var tickets: ArrayList<Ticket> = arrayListOf()
    /**
     * Holds ids rather than tickets, so a ticket matches by id across rebuilds. It is filled from
     * the host's preselected tickets in onCreateView.
     */
    private var selectedIds: MutableSet<Int> = mutableSetOf()
    override var actionBar: AlertDialog? = null
    private var htmlHelper: HtmlTextRenderer? = null

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return true
    }

    // The host is taken from the app's data store first, then the parent fragment, then the activity.
    private val listener: ChoicesInlineViewHolder?
        get() {
            val store = appOrNull?.dataStore
            return store?.pendingPicker
                ?: parentFragment as? ChoicesInlineViewHolder
                ?: activity as? ChoicesInlineViewHolder
        }
    /**
     * Follows the order of tickets, not the order of selection, and drops ids that match no
     * ticket. For example, tickets [5, 2, 9] with ids {9, 5} give [5, 9].
     */
    private val selectedTickets: ArrayList<Ticket>
        get() = ArrayList(tickets.filter { selectedIds.contains(it.id) })

    private fun rebuildAdapter() {
        // Without a host nothing is rebuilt, and the current adapter stays.
        val listener = listener ?: return
        val items = arrayListOf<PelviTecItem>()
        // The header row appears only when the host gives a description.
        listener.description?.let { items.add(PelviTecItem.Header(it)) }
        val cellItems = tickets.map { ticket -> PelviTecItem.Cell(ticket, ticket.id in selectedIds) }
        items.addAll(cellItems)
        // The footer is always last. Its enabled state is asked of the host on each rebuild, so it
        // follows every toggle.
        items.add(PelviTecItem.Footer(listener.buttonTitle, listener.isConfirmEnabled(this)))
        recyclerView.adapter = PelviTecAdapter(items, this, simpleHtmlable = this)
    }

    override val htmlRenderer: HtmlTextRenderer?
        get() = htmlHelper

    override fun onImagesLoaded() {
        // Posts the rebuild to the main looper, since the rebuild replaces the RecyclerView's
        // adapter.
        Handler(Looper.getMainLooper()).post(::rebuildAdapter)
    }

    override fun toggleTicket(ticket: Ticket) {
        val ticketId = ticket.id
        // Tapping a selected ticket always deselects it, whatever the host's rules.
        if (ticketId in selectedIds) {
            selectedIds.remove(ticketId)
        } else {
            // In single-select mode the new id replaces the old one without asking
            // canSelectTicket. For example, {3} followed by a tap on 7 gives {7}.
            if (listener?.allowsMultipleSelection == false) {
                selectedIds.clear()
                selectedIds.add(ticketId)
            } else if (listener?.canSelectTicket(this, ticket) != false) {
                selectedIds.add(ticketId)
            }
        }
        rebuildAdapter()
    }

    override fun onClick(v: View?) {
        // Pops the back stack when there is more than one child fragment. This is the same check
        // that picks the back arrow in onCreateView.
        if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
        } else {
            y4()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentTicketPickerBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ticket_picker, container, false
        )
        binding.colors = storeOrNull?.state?.colors
        val view = binding.root
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        // The title and navigation icon are set only when a host is found.
        listener?.let {
            toolbar.title = it.title
            if (childFragmentManager.fragments.size > 1) {
                toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            } else {
                toolbar.setNavigationIcon(R.drawable.close)
            }
        }
        recyclerView = view.findViewById(R.id.ticket_picker_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        viewAdapter = PelviTecAdapter(arrayListOf(), this, simpleHtmlable = this)
        recyclerView.setHasFixedSize(true)
        recyclerView.context.getDrawableById(R.drawable.divider)?.let {
            recyclerView.addItemDecoration(
                ConditionalDividerDecoration(recyclerView.context).apply { setDrawable(it) }
            )
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        listener?.let {
            tickets = it.tickets
            val selected = it.preselectedTickets
            // The LinkedHashSet collapses duplicate preselected ids into one.
            selectedIds = LinkedHashSet(selected.map { it.id })
        }
        rebuildAdapter()
        return view
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending downloads before the renderer is dropped along with the view.
        htmlHelper?.cancelDownloads()
        htmlHelper = null
    }

    override fun confirmSelection() {
        // Hands the selected tickets to the host in list order, and does nothing without a host.
        listener?.submitTickets(this, selectedTickets)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        htmlHelper = HtmlTextRenderer(view.context, this)
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    companion object
}
