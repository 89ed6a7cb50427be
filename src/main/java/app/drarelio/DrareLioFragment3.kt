/*
 * Shows a refreshable list of tickets fetched for the current reservation token and lets the user
 * register them in one request. onViewCreated wires a TicketsAdapter over the shared tickets list.
 * refreshTickets fetches through the host's API: TicketsLoadedHandler rebuilds that list, while
 * TicketsLoadErrorHandler only stops the spinner. Tapping a cell flips its CHECKED/UNCHECKED mark
 * unless cardinality is SINGLE. The send button posts the CHECKED and NONE tickets, then pops the
 * parent's back stack and refreshes the parent according to its type. Rx subscriptions live in
 * disposables, which refreshTickets replaces and onDestroyView clears.
 */
package app.drarelio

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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import admission.AdmissionFragment
import admission.AdmissionRegistrationFragment
import app.api2.Action
import app.binding.UrlLink
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.reservation.ReservationFragment
import app.ui2.Labeled
import app.ui2.TagDialogListener
import app.ui3.DialogPresenter
import app.ui3.clearChildFragments
import app.ui3.getAppOrNull
import app.ui3.getColorByName
import app.ui3.getHostInterface
import app.ui3.getStringByName
import app.ui3.observeOnMainThread
import app.ui3.replaceChildFragment
import com.solbevia.fespli.api.CreateTicketsParams
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import com.galritro.app.R
import databinding.FragmentTicketRegistrationTicketsBinding
import help.HelpDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import ui.ticket.TicketAccessory

class DrareLioFragment3:
    Fragment()
    , TicketsListener
    , SwipeRefreshLayout.OnRefreshListener
    , DialogPresenter
    , HtmlTextHost
    , Labeled
{
    /**
     * チケット
     */
    val tickets = arrayListOf<TicketListItem>(
            TicketListItem.Header,
            TicketListItem.Footer)

    /**
     * RecyclerView
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Swipe to Refresh
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * 表示中ダイアログ
     */
    var dialog: AlertDialog? = null

    /**
     * Rx購読管理
     */
    var disposables: CompositeDisposable? = null

    /**
     * HTML文字列表示設定
     */
    var helper: HtmlTextRenderer? = null

    override fun getCurrentDialog(): AlertDialog? {
        return dialog
    }

    override fun showDialog(d: AlertDialog) {
        dialog = d
    }

    override fun getTitle(): String? {
        return getStringByName("ticket_registration")
    }

    override fun getSortOrder(): Int? = R.id.menu_help

    override fun getHtmlRenderer() = helper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketRegistrationTicketsBinding>(inflater, R.layout.fragment_ticket_registration_tickets, container, false)
        binding.colors = getHostInterface()?.state?.colors
        val rootView = binding.root
        // Without an activity the root is returned before the recyclerView and swipeRefreshLayout
        // fields are assigned.
        if (activity == null) return rootView

        recyclerView = rootView.findViewById<RecyclerView>(R.id.ticket_registration_tickets_recycler_view)
        swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.ticket_registration_tickets_swipe_refresh_layout)
        // A missing theme color falls back to 0, and the same color is passed for every spinner
        // color slot.
        val colorPrimary = rootView.context.getColorByName("colorPrimary") ?: 0
        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorPrimary, colorPrimary)
        return rootView
    }

    override fun onImagesLoaded() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in onCreateView, so getHtmlRenderer returns null until the view
        // exists.
        helper = HtmlTextRenderer(view.context, this)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = TicketsAdapter(tickets, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
        // Initial load, which also creates the disposables container that later sends are added
        // to.
        refreshTickets()
    }

    override fun onDestroyView() {
        // Disposes any pending fetch or send subscription so its handlers are not called after the
        // view is destroyed.
        disposables?.clear()
        super.onDestroyView()
    }

    override fun onRefresh() {
        refreshTickets()
    }

    override fun onTicketClick(ticket: Ticket) {
        // With SINGLE cardinality the selection is fixed; a null cardinality (no app) falls
        // through and allows toggling.
        val cardinality = getAppOrNull()?.dataStore?.getTicketCardinality()
        if (cardinality == TicketCardinality.SINGLE) return
        // Matches by ticket id and swaps in a new Cell. For example, in MULTIPLE mode every cell
        // loads as CHECKED, so one tap makes that ticket UNCHECKED and a second tap restores
        // CHECKED. NONE accessories are kept as they are.
        tickets.forEachIndexed { index, item ->
            if (item is TicketListItem.Cell && item.ticket.id == ticket.id) {
                // チェック状態を反転する
                val accessory = when (item.accessory) {
                    TicketAccessory.UNCHECKED -> TicketAccessory.CHECKED
                    TicketAccessory.CHECKED -> TicketAccessory.UNCHECKED
                    else -> item.accessory
                }
                tickets[index] = TicketListItem.Cell(ticket, accessory)
                recyclerView.adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onHelpClick() {
        val app = getHostInterface()?.state
        // If the host has no help entry, a Help built from the key alone is used. The dialog opens
        // only when the parent implements TagDialogListener.
        val help = app?.help?.helps?.find { it.key == "ticket_wrong" } ?: Help("ticket_wrong")
        (parentFragment as? TagDialogListener)?.onTagSelected(HelpDialog().apply { setHelp(help) }, "help")
    }

    override fun onSendClick() {
        val context = context ?: return
        val app = getHostInterface()?.state ?: return
        val api = app.api ?: return
        // This local list shadows the field. UNCHECKED cells are dropped and NONE cells are all
        // kept. For example, three MULTIPLE tickets with one unticked send two ids.
        val tickets = tickets.filterIsInstance<TicketListItem.Cell>().filter {
            it.accessory == TicketAccessory.CHECKED || it.accessory == TicketAccessory.NONE
        }
        val ticketIds = tickets.map { it.ticket.id }
        // A missing context, state, api or token returns silently, before any progress dialog
        // appears.
        val token = getHostInterface()?.state?.reservation?.drareLio?.token ?: return

        // The progress dialog is dismissed through the dialog field only on success.
        showMessageDialog(context, context.getString(R.string.progress_title), "")

        val params = CreateTicketsParams(
                token,
                ticketIds)

        api.service.createTickets(params).observeOnMainThread()
                .subscribe({
                    // The parsed response goes to the host through UpdateTickets before any
                    // navigation happens.
                    val tix = Ticket.fromResource(it)
                    dialog?.dismiss()
                    getStringByName("ticket_registration_complete_message")?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    getHostInterface()?.dispatch(Action.UpdateTickets(tix))

                    // チケット登録完了したら自画面を破棄してFragment階層を戻す
                    parentFragment?.let { parent ->
                        parent.childFragmentManager.popBackStack("ticket_registration", FragmentManager.POP_BACK_STACK_INCLUSIVE)

                        // After the inclusive pop of the ticket_registration entry, each known
                        // parent type refreshes its own content; any other parent only gets the
                        // pop.
                        when (parent) {
                            is DrareLioFragment -> parent.refreshTickets()
                            is ReservationFragment -> parent.resetMainContainer()
                            is AdmissionFragment -> {
                                // The admission screen is rebuilt only when the app's
                                // viewModelStore is present; otherwise the parent is left as
                                // popped.
                                if (parent.getAppOrNull()?.viewModelStore != null) {
                                    parent.clearChildFragments()
                                    parent.replaceChildFragment(R.id.admission_child_container, AdmissionRegistrationFragment(), false)
                                }
                            }
                        }
                    }
                }, {
                    // On failure only the error dialog is shown; the tickets list and back stack
                    // stay unchanged.
                    showErrorDialog(context, null, it)
                }).also { disposables?.add(it) }
    }


    /**
     * チケット情報をリロード
     */
    fun refreshTickets() {
        // Cancelling earlier subscriptions keeps an older fetch from overwriting newer results; it
        // also disposes any send still in flight.
        disposables?.clear()
        disposables = CompositeDisposable().apply {
            // When state, api or token is missing, EmptyDisposable.NEVER is added so the new
            // composite still exists, and no load handler runs.
            add(getHostInterface()?.state?.let { app ->
                val api = app.api ?: return@let null
                val token = getHostInterface()?.state?.reservation?.drareLio?.token ?: return@let null

                api.service.fetchTickets(token).observeOnMainThread()
                        .subscribe(TicketsLoadedHandler(this@DrareLioFragment3), TicketsLoadErrorHandler(this@DrareLioFragment3))
            } ?: EmptyDisposable.NEVER)
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Every link in the rendered HTML is opened by the host as a SYSTEM link.
        getHostInterface()?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
    }

    companion object {
    }
}
