/*
 * Shows a bottom sheet where the user accepts a ticket transfer read from the fragment arguments.
 * bindTicket fills in the toolbar title, the HTML description, the ticket title and the icon. It
 * also chooses between the accept button and the registration and sign-in buttons, and it runs
 * from onCreateView, onViewCreated, selected store events and image-load callbacks. Accepting
 * sends the transfer token to the ticket API, dispatches the returned tickets to the host store
 * and shows a snackbar, or shows an error dialog on failure. The store subscription and HTML
 * renderer are created in onViewCreated and released in onDestroyView.
 */
package app.qrscan.result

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
import analytics.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.TransferTicketParams
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketTransfer
import com.galritro.app.R
import databinding.FragmentTicketTransferAcceptBinding
import app.home.HtmlTextRenderer
import html.SimpleHtmlable
import html.openUri
import app.binding.UrlLink
import app.ui2.ListPresenter
import app.ui2.MainActivity
import navigation.openLink
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import store.Store
import app.ui3.DialogPresenter
import util.getHostInterface
import util.getNamedImage
import util.getStringByName
import util.getStringResource
import util.makeGone
import util.makeVisible
import util.observeOnMainThread
import util.setImageOrDefault

/**
 * チケット譲渡の引き受け画面の Fragment です。
 */
class TicketTransferAcceptFragment :
    BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener, DialogPresenter,
        SimpleHtmlable, View.OnClickListener {
    companion object {
        /**
         * Bundle key under which the caller stores the TicketTransfer parcelable that onAttach
         * reads.
         */
        const val ARG_TRANSFER = "ticket_transfer"
    }

    /**
     * 引数から取得したチケットの譲渡情報です。
     */
    var transfer: TicketTransfer? = null
        private set

    /**
     * チケットの譲渡の説明文を表示する [TextView] です。
     */
    private lateinit var descriptionTextView: TextView

    /**
     * [Ticket] のアイコンを表示する [ImageView] です。
     */
    private lateinit var ticketIconImageView: ImageView

    /**
     * チケット種別の短縮タイトルと整理番号を表示する [TextView] です。
     */
    private lateinit var ticketTitleTextView: TextView

    /**
     * Primary ユーザーが Guest ではない時に表示されるチケットの譲渡を引き受けるためのボタンです。
     */
    private lateinit var acceptButton: MaterialButton

    /**
     * Primary ユーザーが Guest の場合に表示されるユーザー登録ボタンです。
     */
    private lateinit var registrationButton: MaterialButton

    /**
     * Primary ユーザーが Guest の場合に表示されるサインインボタンです。
     */
    private lateinit var signinButton: MaterialButton

    /**
     * Subscription that calls render on store changes; it exists only between onViewCreated and
     * onDestroyView.
     */
    private var stateSubscription: Store.Subscription? = null

    private lateinit var toolbar: Toolbar

    override var currentDialog: AlertDialog? = null

    /**
     * Renderer used by setHtmlText for the description; it is created in onViewCreated and
     * cancelled and cleared in onDestroyView.
     */
    override var htmlRenderer: HtmlTextRenderer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read again on each attach and stays null when the argument is missing; in that case
        // bindTicket stops after the description and the accept button does nothing.
        transfer = arguments?.getParcelable(ARG_TRANSFER)
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen each time it starts, not only on first creation.
        Analytics.track(this)
    }

    /**
     * Consumes every toolbar menu click without acting on it.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // NOOP
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ticket_transfer_accept_accept_button -> {
                // Each missing piece (transfer token, host store, its state or its API client)
                // ends the click silently, with no request and no message.
                val tokenSource = transfer?.token ?: return
                val store = getHostInterface<Store<AppState>>(this) ?: return
                val app = store.state ?: return
                val api = app.api ?: return
                val params = TransferTicketParams(tokenSource)
                // The response is mapped to tickets and delivered on the main thread so the
                // callbacks can touch views and the store. The snackbar appears only when the host
                // activity is a MainActivity, and its text is empty if the string is missing.
                api.ticketApi
                    .transferTicket(params)
                    .map { Ticket.Companion.fromResource(it) }
                    .observeOnMainThread()
                    .subscribe({ tickets ->
                        getHostInterface<Store<AppState>>(this)
                            ?.dispatch(Action.UpdateTickets(tickets))

                        (activity as? MainActivity)
                            ?.showSnackbar(getStringByName(this, "ticket_transfer_accept_complete") ?: "")

                        y4()
                    }, { e ->
                        val context = context ?: return@subscribe
                        // Skips the dialog if the error arrives after the fragment has been
                        // detached.
                        showErrorDialog(context, null, e)
                    })
            }
            R.id.ticket_transfer_accept_registration_button -> {
                // Opens the registration link through the host's ListPresenter; nothing happens if
                // the link cannot be built or the host is not a ListPresenter.
                val intent = UrlLink.create(requireContext(), "registration") ?: return
                val presenter = getHostInterface<ListPresenter>(this) ?: return
                openLink(intent, presenter)
            }
            R.id.ticket_transfer_accept_signin_button -> {
                // Works like the registration branch, using the sign-in link name.
                val intent = UrlLink.create(requireContext(), "signin") ?: return
                val presenter = getHostInterface<ListPresenter>(this) ?: return
                openLink(intent, presenter)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketTransferAcceptBinding>(inflater,
            R.layout.fragment_ticket_transfer_accept, container, false)

        // Colors and strings are read once from the store at inflation; later store changes do not
        // rebind them here.
        binding.colors = getHostInterface<Store<AppState>>(this)?.state?.colors
        binding.strings = getHostInterface<Store<AppState>>(this)?.state?.strings

        val view = binding.root
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)

        descriptionTextView = view.findViewById(R.id.ticket_transfer_accept_description)
        ticketIconImageView = view.findViewById(R.id.ticket_transfer_accept_ticket_icon)
        ticketTitleTextView = view.findViewById(R.id.ticket_transfer_accept_ticket_title)
        acceptButton = view.findViewById(R.id.ticket_transfer_accept_accept_button)
        registrationButton = view.findViewById(R.id.ticket_transfer_accept_registration_button)
        signinButton = view.findViewById(R.id.ticket_transfer_accept_signin_button)

        // This first bind runs before htmlRenderer is created in onViewCreated; the call at the
        // end of onViewCreated binds again once the renderer exists.
        bindTicket()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription before subscribing again, so a recreated view does not
        // end up with two render callbacks.
        stateSubscription?.unsubscribe()
        stateSubscription = getHostInterface<Store<AppState>>(this)?.subscribe(::render)

        acceptButton.setOnClickListener(this)
        registrationButton.setOnClickListener(this)
        signinButton.setOnClickListener(this)

        htmlRenderer = HtmlTextRenderer(view.context, this)

        bindTicket()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops render from calling bindTicket on the destroyed view; onViewCreated subscribes
        // again for a new view.
        stateSubscription?.unsubscribe()
        stateSubscription = null

        htmlRenderer?.cancelDownloads()
        htmlRenderer = null
    }

    /**
     * AppState に変化があった場合に呼び出されるコールバックです。
     *
     * @param event  状態変化のイベント
     * @param state  アプリの状態
     */
    private fun render(event: AppEvent, state: AppState) {
        // Only saved, deleted and pressed events trigger a rebind; bindTicket reads the current
        // state from the store itself.
        when (event) {
            is AppEvent.Saved,
            AppEvent.Deleted,
            AppEvent.Pressed
            -> bindTicket()
            else -> {}
        }
    }

    /**
     * [transfer] で渡ってきた Ticket の譲渡情報をビューにバインドします。
     */
    private fun bindTicket() {
        // Returns when the fragment is detached, so late calls such as posted image callbacks do
        // nothing.
        val context = context ?: return

        toolbar.title = getStringResource(context, "ticket_transfer_accept_title")

        setHtmlText(descriptionTextView, transfer?.requestMessage)

        // Without a ticket the method stops after the toolbar and description, leaving the ticket
        // title, icon and button visibility as the layout or a previous bind left them.
        val ticket = transfer?.ticket ?: return
        val shortHandFormat = getStringResource(context, "ticket_shorthand_format") ?: ""
        val type = ticket.type
        val group = type.group
        // A non-empty group selects a group-specific format; for example, group vip looks up
        // ticket_shorthand_format_vip. A missing or empty result falls back to the generic format,
        // which itself defaults to an empty string.
        val shortTitleFormat = if (!group.isNullOrEmpty()) {
            getStringResource(context, "ticket_shorthand_format_$group")
                ?.let { if (it.isNotEmpty()) it else null }
                ?: shortHandFormat
        } else {
            shortHandFormat
        }
        // Placeholders are replaced literally, and missing values become empty. For example, the
        // format "%{short_title} %{id}" with short title A and id 7 under the default "%d" gives
        // "A 7".
        val shortTitle = shortTitleFormat
            .replace("%{short_title}", type.shortTitle ?: "")
            .replace("%{ref_number}", ticket.referenceNumber ?: "")
            .replace("%{id}", String.format(getStringResource(context, "ticket_id_format") ?: "%d", ticket.id))

        ticketTitleTextView.text = shortTitle

        // Picks one of four avatar names by the id remainder; for example, id 10 gives
        // ticket_avatar_2.
        ticketIconImageView.setImageOrDefault(getNamedImage(context, "ticket_avatar_${ticket.id % 4}"))

        if (transfer?.needsUserRegistration == true) {
            val app = getHostInterface<Store<AppState>>(this)?.state

            // The check is true when there is no state, no primary user, or the user is a guest;
            // in each of these cases the accept button is hidden.
            if (app?.primaryUser?.isGuest != false) {
                // Guest ユーザーまたは Primary ユーザーがいない場合
                acceptButton.makeGone()
                registrationButton.makeVisible()
                signinButton.makeVisible()
                return
            }
        }
        // Reached when no registration is needed or the primary user is not a guest.
        acceptButton.makeVisible()
        registrationButton.makeGone()
        signinButton.makeGone()
    }

    /**
     * 画像の読み込みが完了したときに呼び出されるコールバックです。
     */
    override fun onImagesLoaded() {
        // メインスレッドで表示を更新し直します。
        Handler(Looper.getMainLooper()).post {
            // Rebinding renders the HTML description again so the loaded images appear.
            bindTicket()
        }
    }

    override fun onLinkClicked(widget: TextView, uri: Uri?) {
        // Link taps in the description are handed to openUri together with this fragment.
        openUri(this, uri)
    }

}
