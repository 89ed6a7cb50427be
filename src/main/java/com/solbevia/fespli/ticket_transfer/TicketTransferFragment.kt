/*
 * Shows a bottom sheet that lists a header and three transfer channels. When a channel is tapped,
 * it asks the ticket transfer API to create a transfer for the ticket passed in through prepare,
 * then hands the returned message and URL to a share intent for that channel. The ticket travels
 * in the arguments bundle and is read back in onAttach. The store subscription and simpleHtml are
 * set up after the view is built, and they are released in onDestroyView along with any pending
 * request. Email and SMS intents that no app can handle raise
 * TicketTransferMethodNotSupportedException, which share turns into an error dialog with that
 * channel's not-supported message.
 */
package com.solbevia.fespli.ticket_transfer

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

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentTicketTransferBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getDrawableWithCompat
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketTransfer
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.HidableDividerItemDecoration
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick

import io.reactivex.disposables.Disposable

class TicketTransferFragment : BottomSheetDialogFragment(),
    AlertDialogFragment,
    HasActionBar,
    TicketTransferRecyclerViewListener,
    SimpleHtmlable,
    Toolbar.OnMenuItemClickListener,
    View.OnClickListener,
    FragmentManager.OnBackStackChangedListener {

    override var simpleHtml: SimpleHtml? = null
    override var progressDialog: AlertDialog? = null
    override fun actionBarTitle() = getStringByName("ticket_transfer_title")
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: androidx.recyclerview.widget.RecyclerView.LayoutManager
    lateinit var toolbar: Toolbar

    private var subscription: Subscription? = null
    private var disposable: Disposable? = null
    private var ticket: Ticket? = null

    /**
     * The ticket is kept in arguments rather than in a field so that it survives when the system
     * re-creates the fragment, and the method returns this so it can be chained after the
     * constructor.
     */
    fun prepare(ticket: Ticket): TicketTransferFragment {
        arguments = Bundle().apply {
            putParcelable(TICKET_KEY, ticket)
        }
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ticket stays null if prepare was never called, and createTicketTransfer then returns
        // without doing anything.
        this.ticket = arguments?.getParcelable(TICKET_KEY)
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketTransferBinding>(
            inflater,
            R.layout.fragment_ticket_transfer, container, false
        )
        binding.colors = store?.state?.colors
        val view = binding.root
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        // This must run after toolbar is assigned, because reading the lateinit field earlier
        // throws.
        updateToolbar()

        recyclerView = view.findViewById<RecyclerView>(R.id.ticket_transfer_recycler_view).apply {
            viewManager =
                LinearLayoutManager(view.context).apply {
                }
            // This empty adapter fills the slot only until reloadData, just below, replaces it
            // with the fixed rows.
            viewAdapter =
                TicketTransferAdapter(
                    mutableListOf<TicketTransferItem>(),
                    this@TicketTransferFragment,
                    this@TicketTransferFragment
                )
            setHasFixedSize(true)
            // The divider is added only when the drawable resolves; otherwise the list has no
            // decoration.
            context.getDrawableWithCompat(R.drawable.divider)?.let {
                addItemDecoration(
                    HidableDividerItemDecoration(
                        this.context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        setDrawable(it)
                    }
                )
            }
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // This comes after the apply block because reloadData needs recyclerView to be assigned.
        reloadData()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.simpleHtml = SimpleHtml(view.context, this)
        // Any earlier subscription is dropped first, so a recreated view does not receive each
        // store event twice.
        this.subscription?.unsubscribe()
        this.subscription = store?.subscribe { event, state ->
            render(event, state)
        }
    }

    /**
     * Store events stop, any in-flight transfer request is disposed, and simpleHtml is released,
     * which undoes what onViewCreated and createTicketTransfer set up.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.subscription?.unsubscribe()
        this.subscription = null
        this.disposable?.dispose()
        this.disposable = null
        this.simpleHtml?.dispose()
        this.simpleHtml = null
    }

    /**
     * Posting to the main looper keeps the adapter swap on the UI thread, whatever thread reported
     * the download.
     */
    override fun imageDownloaded() {
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    /**
     * Only TicketLoaded triggers a rebuild; the state argument is not read.
     */
    internal fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TicketLoaded -> {
                reloadData()
            }
            else -> {}
        }
    }

    /**
     * A new adapter is installed on each call instead of updating the old one, and the rows never
     * vary: a header, then LINE, EMAIL and SMS in that order.
     */
    private fun reloadData() {
        recyclerView.adapter = TicketTransferAdapter(
            mutableListOf(
                TicketTransferItem.Header,
                TicketTransferItem.Item(TicketTransferMethod.LINE),
                TicketTransferItem.Item(TicketTransferMethod.EMAIL),
                TicketTransferItem.Item(TicketTransferMethod.SMS)
            ), this, this
        )
    }

    override fun onItemClick(method: TicketTransferMethod) {
        createTicketTransfer(method)
    }

    /**
     * If the context, the api or the ticket id is missing, the call does nothing at all and no
     * progress dialog is shown.
     */
    fun createTicketTransfer(method: TicketTransferMethod) {
        val context = this.context ?: return
        val api = store?.state?.api ?: return
        val ticketId = ticket?.id ?: return
        this.disposable?.dispose()
        // share dismisses this dialog when the request succeeds.
        showProgress(context, context.getString(R.string.progress_title), "")
        // A later call disposes the earlier request before storing its own, so only the latest
        // request is held.
        this.disposable = api.ticketTransferApi.createTicketTransfer(ticketId)
            .forApi()
            .subscribe(
                { response ->
                    share(method, TicketTransfer.fromResponse(response))
                    // This dispatch runs after share even when share returned early on a null
                    // transfer, so the ticket list is refreshed either way.
                    store?.dispatch(AppAction.RetrieveTickets)
                },
                { error ->
                    showError(context, context.getString(R.string.ticket_transfer_title), error)
                }
            )
    }

    /**
     * The dialog is dismissed before the null check, so it closes even when fromResponse yields no
     * transfer and nothing is shared.
     */
    fun share(method: TicketTransferMethod, transfer: TicketTransfer?) {
        progressDialog?.dismiss()
        transfer ?: return
        // Only TicketTransferMethodNotSupportedException, which startIntent throws, is caught
        // here; any other exception propagates.
        try {
            when (method) {
                TicketTransferMethod.LINE -> shareWithLine(transfer)
                TicketTransferMethod.EMAIL -> shareWithEmail(transfer)
                TicketTransferMethod.SMS -> shareWithSMS(transfer)
            }
        } catch (ex: TicketTransferMethodNotSupportedException) {
            val context = this@TicketTransferFragment.context ?: return
            showError(
                context,
                actionBarTitle() ?: "",
                Exception(method.notSupportedMessage(context))
            )
        }
    }

    /**
     * LINE goes through an ACTION_SEND chooser rather than startIntent, so it is never checked for
     * a handling app and never reaches the not-supported path; the text is the request message, a
     * newline, then the URL.
     */
    fun shareWithLine(transfer: TicketTransfer) {
        val intent = Intent(Intent.ACTION_SEND)
        val text = "${transfer.requestMessage}\n${transfer.url}"
        with(intent) {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Using ACTION_SENDTO with a bare mailto: data URI limits the handlers to email apps, and the
     * subject comes from a named string resource.
     */
    fun shareWithEmail(transfer: TicketTransfer) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, "${transfer.requestMessage}\n${transfer.url}")
            putExtra(Intent.EXTRA_SUBJECT, getStringByName("ticket_transfer_subject"))
        }
        startIntent(intent)
    }

    /**
     * The body goes in the sms_body extra, and the transfer URL, when present, is also attached as
     * EXTRA_STREAM.
     */
    fun shareWithSMS(transfer: TicketTransfer) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/plain"
            data = Uri.parse("smsto:")
            putExtra("sms_body", "${transfer.requestMessage}\n${transfer.url}")
            putExtra(Intent.EXTRA_STREAM, transfer.url?.asUri())
        }
        startIntent(intent)
    }

    /**
     * Throws TicketTransferMethodNotSupportedException when no installed activity resolves the
     * intent, and share catches it; returns silently when the fragment has no context.
     */
    fun startIntent(intent: Intent) {
        val context = this.context ?: return
        if (intent.resolveActivity(context.packageManager ?: return) == null) {
            throw TicketTransferMethodNotSupportedException()
        }
        startActivity(intent)
    }

    /**
     * With more than one child fragment the icon is a back arrow, otherwise a close icon, which
     * matches onClick popping or dismissing under the same condition.
     */
    fun updateToolbar() {
        toolbar.title = title()
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        } else {
            toolbar.setNavigationIcon(R.drawable.close)
        }
    }

    private fun title(): String {
        return getString(R.string.ticket_transfer_title)
    }

    /**
     * Handles the toolbar navigation tap, which is registered in onCreateView.
     */
    override fun onClick(v: View?) {
        if (childFragmentManager.fragments.size > 1) {
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    /**
     * Refreshes the title and icon so they follow the child fragment count.
     */
    override fun onBackStackChanged() {
        updateToolbar()
    }

    /**
     * Every menu click is reported as handled without any action being taken.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return true
    }

    companion object {
        const val TAG = "ticket_transfer"
        /**
         * prepare writes this key and onAttach reads it.
         */
        const val TICKET_KEY = "ticket"
    }
}
