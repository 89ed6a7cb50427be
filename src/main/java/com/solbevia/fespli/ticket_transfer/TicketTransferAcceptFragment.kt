/*
 * Shows an incoming ticket transfer in a bottom sheet and lets the user accept it, or, when the
 * transfer needs a signed-in user, offers registration and sign-in instead. The transfer arrives
 * through the arguments set by prepare and is read once in onAttach. reloadData fills in the
 * toolbar title, the HTML request message, and the ticket title and icon, and picks which buttons
 * are visible. It runs when the view is built, after each image download, and on sign-in, sign-out
 * and registration events, so the buttons follow the login state. The store subscription and
 * SimpleHtml exist only between onViewCreated and onDestroyView.
 */
package com.solbevia.fespli.ticket_transfer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.api.TransferTicketParams
import com.solbevia.fespli.databinding.FragmentTicketTransferAcceptBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.application
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketTransfer
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.handleSimpleHtmlUrlClick
import com.solbevia.fespli.view.ticket.IDTicketView

class TicketTransferAcceptFragment : BottomSheetDialogFragment(), AlertDialogFragment, SimpleHtmlable, Toolbar.OnMenuItemClickListener, View.OnClickListener {
    override var progressDialog: AlertDialog? = null
    override var simpleHtml: SimpleHtml? = null

    private var ticketTransfer: TicketTransfer? = null
    private var subscription: Subscription? = null

    lateinit var toolbar: Toolbar
    lateinit var descriptionTextView: TextView
    lateinit var ticketIconImageView: ImageView
    lateinit var ticketTitleTextView: TextView
    lateinit var acceptButton: MaterialButton
    lateinit var registrationButton: MaterialButton
    lateinit var signinButton: MaterialButton

    /**
     * Call this before the fragment is attached, because onAttach reads the argument only once. It
     * returns the same instance so the call can be chained.
     */
    fun prepare(ticketTransfer: TicketTransfer): TicketTransferAcceptFragment = apply {
        val bundle = Bundle().apply {
            putParcelable(TICKET_TRANSFER_KEY, ticketTransfer)
        }
        arguments = bundle
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null if prepare was never called; reloadData then sets only the toolbar title
        // and an empty description.
        ticketTransfer = arguments?.getParcelable(TICKET_TRANSFER_KEY)
    }

    override fun onStart() {
        super.onStart()
        prepareDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketTransferAcceptBinding>(inflater, R.layout.fragment_ticket_transfer_accept, container, false).apply {
            colors = store?.state?.colors
            strings = store?.state?.strings
        }
        val root = binding.root

        // Every lateinit view is assigned here before updateToolbar and reloadData touch it.
        // Calling reloadData before this point would throw.
        toolbar = root.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        descriptionTextView = root.findViewById(R.id.ticket_transfer_accept_description)
        ticketIconImageView = root.findViewById(R.id.ticket_transfer_accept_ticket_icon)
        ticketTitleTextView = root.findViewById(R.id.ticket_transfer_accept_ticket_title)
        acceptButton = root.findViewById(R.id.ticket_transfer_accept_accept_button)
        registrationButton = root.findViewById(R.id.ticket_transfer_accept_registration_button)
        signinButton = root.findViewById(R.id.ticket_transfer_accept_signin_button)

        updateToolbar()
        reloadData()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        // Drops any leftover subscription so that only one store callback is active when the view
        // is recreated.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        acceptButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)

        simpleHtml = SimpleHtml(context, this)

        // Runs a second time because the call in onCreateView happens while simpleHtml is still
        // null. This pass renders the description through the new SimpleHtml.
        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        simpleHtml?.dispose()
        simpleHtml = null
        subscription?.unsubscribe()
        subscription = null
    }

    override fun imageDownloaded() {
        // Posts to the main looper so the view updates run on the UI thread, whichever thread
        // delivered the callback.
        Handler(Looper.getMainLooper()).post {
            reloadData()
        }
    }

    override fun onUrlClick(widget: TextView, uri: Uri) {
        handleSimpleHtmlUrlClick(uri)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun render(event: AppEvent, state: AppState) {
        // Only these events can change needsUserRegistration, so only they trigger a redraw. The
        // state argument is ignored because reloadData reads the store itself.
        when (event) {
            is AppEvent.SignedIn,
            AppEvent.SignedOut,
            AppEvent.Registered -> {
                reloadData()
            }
            else -> {}
        }
    }

    private fun reloadData() {
        // Returns early when the fragment is detached, which leaves the views untouched.
        val context = this.context ?: return

        toolbar.title = context.getStringByName("ticket_transfer_accept_title")

        setSimpleHtmlOrNullWithTextView(descriptionTextView, ticketTransfer?.requestMessage)

        // With no ticket, the title, icon and button visibility keep whatever the layout or an
        // earlier pass set.
        val ticket = ticketTransfer?.ticket ?: return
        ticketTitleTextView.text = ticket.shorthand(context)
        // Picks the avatar by remainder. For example, id 7 with 5 icon images gives 2, which loads
        // "ticket_avatar_2".
        val iconNumber = ticket.id.rem(IDTicketView.numberOfIconImages)
        ticketIconImageView.setImage(context.getImageByName("ticket_avatar_$iconNumber"))

        // Exactly one mode is visible: either the accept button alone, or the registration and
        // sign-in pair.
        if (needsUserRegistration) {
            acceptButton.gone()
            registrationButton.show()
            signinButton.show()
        } else {
            acceptButton.show()
            registrationButton.gone()
            signinButton.gone()
        }
    }

    val needsUserRegistration: Boolean
        get() {
            // Returns false when the application or its coordinator is unavailable, so the accept
            // button is shown.
            val needs = application?.reservationCoordinator?.needsUserLoginForTransfer ?: return false
            // When login is required and there is no primary user, the default of true asks for
            // registration. A user whose needRegistration is false gets the accept button.
            return if (needs) store?.state?.primaryUser?.needRegistration ?: true else false
        }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Consumes every menu item without doing anything.
        return true
    }

    override fun onClick(v: View?) {
        // Views with any other id fall through and nothing happens.
        when (v?.id) {
            R.id.ticket_transfer_accept_accept_button -> acceptTicketTransfer()
            R.id.ticket_transfer_accept_registration_button -> presentRegistration()
            R.id.ticket_transfer_accept_signin_button -> presentSignin()
        }
    }

    private fun acceptTicketTransfer() {
        // With no token or no API in the state, the click does nothing and shows no feedback.
        val token = ticketTransfer?.token ?: return
        val api = store?.state?.api ?: return
        // Each transfer response is converted with Ticket.fromResponse before it reaches the
        // store.
        val single = api.ticketApi.transferTicket(TransferTicketParams(token)).map { Ticket.fromResponse(it) }
        single.forApi().subscribe({ tickets ->
            store?.dispatch(AppAction.UpdateTickets(tickets))
            (activity as? MainActivity)?.showSnackbar(getStringByName("ticket_transfer_accept_complete") ?: "")
            // Dismisses only after the store update and the snackbar. The snackbar falls back to
            // an empty message if the string is missing.
            dismiss()
        }, { error ->
            showError(context ?: return@subscribe, null, error)
        })
    }

    private fun presentRegistration() {
        // requireContext throws when detached, which is safe to assume only because clicks arrive
        // while the view exists. If internalLink returns null, nothing is dispatched.
        URLLink.internalLink("registration", requireContext())?.let {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }

    private fun presentSignin() {
        URLLink.internalLink("signin", requireContext())?.let {
            store?.dispatch(AppAction.OpenUrl(it))
        }
    }

    private fun updateToolbar() {
    }

    companion object {
        const val TAG: String = "ticket_transfer_accept"
        /**
         * prepare writes the transfer under this key and onAttach reads it back, so both must use
         * the same key.
         */
        const val TICKET_TRANSFER_KEY: String = "ticket_transfer"
    }
}
