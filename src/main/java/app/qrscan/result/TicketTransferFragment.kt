/*
 * A bottom sheet that lets the user send a ticket through one of three transfer methods. onAttach
 * reads the ticket from the arguments, and onCreateView builds the toolbar and a list made of a
 * header row plus one row per method. A row tap comes back through attachAnalyzer. That method
 * fetches the transfer for the ticket, shows a progress dialog, and on success starts a share,
 * email or SMS intent. The in-flight request, the host subscription and the HTML renderer are all
 * released in onDestroyView.
 */
package app.qrscan.result

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.b_2
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.w_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.ToolbarRecyclerBinding
import app.home.ConditionalDividerDecoration
import app.home.FragmentUriOpener
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.ui2.Labeled
import app.ui3.DialogPresenter
import app.ui3.getAppOrNull
import app.ui3.getDrawableById
import app.ui3.getStringByName
import app.ui3.getStringResource
import app.ui3.hostInterface
import app.ui3.observeOnMainThread
import app.ui3.parseUri
import a2.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketTransfer
import com.galritro.app.R
import wh.Store
import app.api2.AppEvent
import app.api2.AppState
import java.util.Locale

class TicketTransferFragment : BottomSheetDialogFragment(),
    DialogPresenter,
    Labeled,
    AnalyzerListener,
    HtmlTextHost,
    Toolbar.OnMenuItemClickListener,
    View.OnClickListener,
    w_2.o_2 {
    /**
     * Stays null when the arguments have no "ticket" entry, and then attachAnalyzer does nothing.
     */
    private var ticket: Ticket? = null
    /**
     * Set only by showDialog and dismissed when the transfer response arrives.
     */
    private var progressDialog: b_2? = null
    private var disposable: HtmlTextRenderer? = null
    private var renderSubscription: Store.Subscription2? = null
    /**
     * Holds the subscriber of the latest fetch, so a new tap or onDestroyView can dispose it.
     */
    private var transferRequest: al.b_2? = null
    private lateinit var toolbar: Toolbar
    private lateinit var viewAdapter: TransferMethodAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager

    override fun onClick(view: View?) {
        // This uses the same size test as updateToolbar, so the branch taken here matches the back
        // or close icon currently shown.
        if (childFragmentManager.c.f().size > 1) {
            childFragmentManager.I()
        } else {
            y4()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read again on each attach. A missing bundle or key leaves ticket null.
        ticket = this.arguments?.getParcelable("ticket")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The `as` cast throws ClassCastException if this layout does not produce a
        // ToolbarRecyclerBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_ticket_transfer, container, false) as ToolbarRecyclerBinding
        // The safe-call chain gives null colors when there is no host or its state is missing.
        binding.colors = (this@TicketTransferFragment.hostInterface?.state as AppState?)?.colors
        val view = binding.root
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        updateToolbar()

        recyclerView = view.findViewById(R.id.ticket_transfer_recycler_view)
        viewManager = LinearLayoutManager(view.context)
        // This adapter is replaced by setupMethodList below, which also points viewAdapter at
        // the new one that onImagesLoaded refreshes.
        viewAdapter = TransferMethodAdapter(arrayListOf(), this, this)

        recyclerView.setHasFixedSize(true)
        // The decoration is added only when the divider drawable resolves. Otherwise the list has
        // no dividers.
        recyclerView.context.getDrawableById(R.drawable.divider)?.let {
            recyclerView.addItemDecoration(ConditionalDividerDecoration(recyclerView.context).also { decoration ->
                decoration.a = it
            })
        }
        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter
        // This replaces the empty placeholder adapter set just above with the real row list.
        setupMethodList()
        return view
    }

    private fun updateToolbar() {
        val title = getString(R.string.ticket_transfer_title)
        toolbar.title = title
        val iconResource = when {
            // With two entries the icon is the back arrow. With one or zero entries it falls to
            // the close icon.
            childFragmentManager.c.f().size > 1 -> R.drawable.abc_ic_ab_back_material
            else -> R.drawable.close
        }
        toolbar.setNavigationIcon(iconResource)
    }

    override val title: String?
        get() = getStringByName("ticket_transfer_title")

    // Header row first, then one row per transfer method; installs a fresh adapter.
    private fun setupMethodList() {
        // The order here is the display order. Index 0 is the IDLE header, and indexes 1 to 3 are
        // LINE, EMAIL and SMS.
        val list = arrayListOf<ScanEvent>(
            ScanEvent.IDLE,
            ScanEvent.ScanItem(TransferMethod.LINE),
            ScanEvent.ScanItem(TransferMethod.EMAIL),
            ScanEvent.ScanItem(TransferMethod.SMS)
        )
        // The field is reassigned as well, so onImagesLoaded refreshes the adapter that is
        // actually shown.
        viewAdapter = TransferMethodAdapter(list, this, this)
        recyclerView.adapter = viewAdapter
    }

    override val sortOrder: Int?
        get() = null

    override val currentDialog: b_2?
        get() = progressDialog

    override fun showDialog(dialog: b_2) {
        // This only stores the dialog. It neither shows it nor dismisses a dialog stored earlier.
        progressDialog = dialog
    }

    override val htmlRenderer: HtmlTextRenderer?
        get() = disposable

    override fun onImagesLoaded() {
        // Posting to the main looper runs the refresh on the main thread, whichever thread calls
        // this.
        Handler(Looper.getMainLooper()).post { viewAdapter.notifyAllDataChanged() }
    }

    override fun w3() {
        // Recomputes the title and navigation icon from the child fragment count at the time of
        // the call.
        updateToolbar()
    }

    override fun attachAnalyzer(method: TransferMethod) {
        // It returns silently when the fragment is detached or the host has no API, so the tap has
        // no visible effect.
        val context = context ?: return
        val api = (hostInterface?.state as AppState?)?.api ?: return
        ticket?.let { ticket ->
            // A later tap disposes the earlier request, so only the latest one shares.
            transferRequest?.f()
            // The empty message leaves only the progress title on screen until the response
            // arrives.
            showMessageDialog(context, context.getString(R.string.progress_title), "")
            api.ticketTransfers.fetch(ticket.id)
                .observeOnMainThread()
                .b(
                    gl.f_2(
                        { response: APIResource ->
                            val transfer = TicketTransfer.fromResponse(response)
                            progressDialog?.dismiss()
                            // A response that TicketTransfer.fromResponse cannot turn into a
                            // transfer launches nothing and shows no message.
                            if (transfer != null) try {
                                when (method) {
                                    TransferMethod.LINE -> shareByText(transfer)
                                    TransferMethod.EMAIL -> sendByEmail(transfer)
                                    TransferMethod.SMS -> sendBySms(transfer)
                                }
                            } catch (e: ScannerException) {
                                // No app can handle the chosen method
                                this@TicketTransferFragment.context?.let {
                                    // The key is built from the method name. For example, EMAIL
                                    // gives "ticket_transfer_method_email_not_supported".
                                    showErrorDialog(it,
                                        getStringByName("ticket_transfer_title") ?: "",
                                        Exception(
                                            it.getStringResource("ticket_transfer_method_" + method.name.lowercase(Locale.ROOT) + "_not_supported")
                                        )
                                    )
                                }
                            }
                            // This runs after every successful response, whether or not a transfer
                            // was parsed or an intent started.
                            getAppOrNull()?.shopCartHolder?.notifyIfWaiting()
                        }, { exception ->
                            showErrorDialog(context,
                                context.getString(R.string.ticket_transfer_title),
                                exception
                            )
                        }, el.a_2.c
                    ).also { transferRequest = it }
                )
        }
    }

    private fun shareByText(transfer: TicketTransfer) {
        val intent = Intent(Intent.ACTION_SEND)
        val value = transfer.requestMessage + "\n" + transfer.url
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, value)
        // The chooser skips startIfResolvable, so this path never throws ScannerException.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun sendByEmail(transfer: TicketTransfer) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // A bare mailto: carries no recipient, so the user chooses one in the mail app.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_TEXT, transfer.requestMessage + "\n" + transfer.url)
        intent.putExtra(Intent.EXTRA_SUBJECT, getStringByName("ticket_transfer_subject"))
        startIfResolvable(intent)
    }

    private fun sendBySms(transfer: TicketTransfer) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "text/plain"
        intent.data = Uri.parse("smsto:")
        val message = transfer.requestMessage
        val url = transfer.url
        intent.putExtra("sms_body", message + "\n" + url)
        // EXTRA_STREAM is set to null when the transfer has no url.
        intent.putExtra(Intent.EXTRA_STREAM, url?.let { parseUri(it) })
        startIfResolvable(intent)
    }

    private fun startIfResolvable(intent: Intent) {
        val packageManager = context?.packageManager ?: return
        // The ScannerException is caught in attachAnalyzer, which shows the method-specific "not
        // supported" error. With no context the method returns without starting anything or
        // throwing.
        if (intent.resolveActivity(packageManager) == null) throw ScannerException()
        startActivity(intent)
    }

    override fun onUrlClick(widget: TextView, uri: Uri?) {
        // Link taps in rendered HTML text are passed on to FragmentUriOpener with this fragment.
        FragmentUriOpener.openUri(this, uri)
    }

    override fun onStart() {
        super.onStart()
        Analytics.onFragmentStarted(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new renderer is made for each view. onDestroyView cancels its downloads and clears it.
        disposable = HtmlTextRenderer(view.context, this)
        // Any earlier subscription is dropped first, so a recreated view does not rebuild the list
        // twice per event.
        renderSubscription?.unsubscribe()
        renderSubscription = hostInterface?.subscribe { event, _ ->
            if (event is AppEvent.Dequeued) setupMethodList()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every menu click is reported as handled, but no item does anything.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        renderSubscription?.unsubscribe()
        renderSubscription = null
        // This calls f() on the stored request, the same call a new tap makes to drop an earlier
        // request.
        transferRequest?.f()
        transferRequest = null
        disposable?.cancelDownloads()
        disposable = null
    }

    companion object
}
