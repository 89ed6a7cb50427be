/*
 * Shows a bottom sheet for a bundle of tickets passed in the arguments under "ticket_bundle", and
 * lets the user use the bundle's active tickets at once by dragging a seek bar to 100 and
 * confirming in a slide-up dialog. onAttach reads the bundle and onCreateView caches the views.
 * onViewCreated subscribes to the store so that login, ticket-resource and ticket-update events
 * re-run render, which rebuilds every section from ticketBundle. On confirmation, dismiss either
 * marks tickets locally or calls the ticket service, and merges the result through updateTickets.
 * Slider and time animations follow whether active tickets exist, and onStop halts them.
 */
package app.ticket.bundle

import analytics.Analytics
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.api.UseTicketBundleParams
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketStatus
import com.solbevia.fespli.model.TicketType
import com.solbevia.fespli.model.TicketUseMethod
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.view.SliderView
import com.solbevia.fespli.view.TagSize
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.TimeView
import com.galritro.app.R
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import app.home.SlideUpDialogFragment
import app.home.ViewStateListener
import databinding.FragmentTicketBundleBinding
import databinding.TicketBundleItemBinding
import app.ui.viewext.inflateBinding
import dialog.AlertDialogBuilder
import app.binding.LinkTarget
import app.binding.Task
import app.binding.TicketBundle
import app.binding.UrlLink
import app.ui3.DialogPresenter
import extensions.dpToPx
import extensions.findStore
import extensions.getNamedImage
import extensions.getStore
import extensions.getStringByName
import extensions.getStringResource
import extensions.makeGone
import extensions.makeVisible
import extensions.observeOnMainThread
import extensions.separatorColor
import extensions.setImage
import extensions.setTextColorSecondary
import extensions.stylePrimaryTextButton
import extensions.styleTintedPrimaryButton
import extensions.textSecondaryColor
import navigation.open
import app.api2.Action
import app.api2.AppEvent
import store.Store
import textbinding.bindText
import ticketitem.TicketBundleItemView
import ticketitem.TicketItemListener
import app.qrscan.result.TicketTransferFragment
import unnamed.toArrayList
import viewstyle.applyBackgroundColor
import viewstyle.applyImageTint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TicketBundleFragment: BottomSheetDialogFragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        DialogPresenter, ViewStateListener, TicketItemListener, HtmlTextHost {
    /**
     * Backing field for DialogPresenter's currentDialog, written through setCurrentDialog; the
     * success path in dismiss closes whatever dialog is stored here.
     */
    private var dialog: AlertDialog? = null
    override val currentDialog: AlertDialog?
        get() = dialog
    override fun setCurrentDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    private lateinit var closeButton: ImageButton
    private lateinit var headerImageView: ImageView
    private lateinit var iconImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var badgesContainer: LinearLayout
    private lateinit var summaryContainer: LinearLayout
    private lateinit var secondaryTextView: TextView
    private lateinit var secondaryValueTextView: TextView
    private lateinit var tertiaryTextView: TextView
    private lateinit var tertiaryValueTextView: TextView
    private lateinit var slider: SliderView
    private lateinit var timeContainer: FrameLayout
    private lateinit var timeView: TimeView
    private lateinit var itemList: LinearLayout
    private lateinit var spotContainer: LinearLayout
    private lateinit var spotButton: MaterialButton
    private lateinit var descriptionContainer: LinearLayout
    private lateinit var descriptionTextView: TextView

    /**
     * Kept so onViewCreated can drop an earlier subscription before it subscribes again, and so
     * onDestroyView can release it.
     */
    private var subscription: Store.Subscription? = null
    /**
     * Created in onViewCreated and handed out through getHtmlRenderer; it stays null until then.
     */
    private var helper: HtmlTextRenderer? = null

    /**
     * Null until onAttach reads the arguments; updateTickets replaces it with a new TicketBundle
     * instead of changing it in place.
     */
    private var ticketBundle: TicketBundle?= null
    /**
     * Tickets that the flagged path of dismiss marked as used; updateTickets forces any incoming
     * ticket with one of these ids to USED, whatever status it arrives with.
     */
    private var currentTickets: List<Ticket> = emptyList()

    /**
     * Recomputed from ticketBundle on every access, and empty when there is no bundle. A ticket
     * counts when its status is INIT or USING, it is not transferring, and its type is ON_SALE, or
     * PRE_SALE with an availableAt that is not in the future. For example, a PRE_SALE ticket
     * available tomorrow is skipped today and included once now reaches availableAt. This is
     * separate from ticketBundle.activeTickets, which render and dismiss also read.
     */
    val activeTickets: List<Ticket>
        get() {
            val tickets: ArrayList<Ticket> = ArrayList()
            val ticketBundle = this.ticketBundle ?: return tickets
            for (ticket in ticketBundle.tickets) {
                if (ticket.status != TicketStatus.INIT &&
                        ticket.status != TicketStatus.USING) {
                    continue
                }

                val isTransfering = ticket.isTransfering
                // Only an explicit true skips the ticket; a null transfer flag counts as not
                // transferring.
                if (isTransfering != null && isTransfering) {
                    continue
                }

                when(ticket.type.status) {
                    TicketType.Status.PRE_SALE -> {
                        // A PRE_SALE type with no availableAt is skipped outright.
                        val slot = ticket.type.availableAt ?: continue
                        // A negative compareTo means now is still before the slot, so the ticket
                        // is not usable yet.
                        if (Date().compareTo(slot) < 0) {
                            continue
                        }
                    }
                    TicketType.Status.ON_SALE -> Unit
                    else -> {
                        continue
                    }
                }
                tickets.add(ticket)
            }
            return tickets
        }

    /**
     * The spot branch builds the path "spots/<spotId>" from the first ticket's type and opens it
     * through the store. A missing bundle, ticket, spotId, link or store makes it return silently.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.ticket_bundle_close_button -> y4()
            R.id.ticket_bundle_spot_button -> {
                val ticketBundle = this.ticketBundle ?: return
                val tickets = ticketBundle.tickets
                val spotId = tickets.firstOrNull()?.type?.spotId ?: return
                val urlLink = UrlLink.fromPath(requireContext(), "spots/$spotId") ?: return
                getStore()?.let { store -> urlLink.open(store) }
            }
        }
    }

    /**
     * A ticket already being transferred gets a confirmation dialog whose positive button calls
     * cancelTransfer. Any other ticket opens TicketTransferFragment as a child sheet tagged
     * "ticket_transfer", with the ticket stored under "ticket".
     */
    override fun onTicketClick(view: TicketBundleItemView, ticket: Ticket) {
        if (ticket.isTransfering == true) {
            val context = this.context ?: return

            AlertDialogBuilder(context).apply {
                setMessage(this@TicketBundleFragment.getStringByName("ticket_transfer_cancel_confirm_message"))
                setPositiveButton(this@TicketBundleFragment.getStringByName("ticket_transfer_cancel_confirm_ok")) { _, _ ->
                    cancelTransfer(ticket)
                }
                setNegativeButton(this@TicketBundleFragment.getStringByName("ticket_transfer_cancel_confirm_cancel"), null)
            }.show()
            return
        }

        TicketTransferFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ticket", ticket)
            }
        }.E4(childFragmentManager, "ticket_transfer")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here so the bundle is in place before onViewCreated makes its first render call.
        this.ticketBundle = arguments?.getParcelable("ticket_bundle")
    }

    /**
     * Inflates through data binding so the layout gets the store's colors, which are null when no
     * store is found. Every lateinit view field is assigned here, and render and the listeners in
     * onViewCreated depend on that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentTicketBundleBinding>(inflater, R.layout.fragment_ticket_bundle, container, false)
        binding.colors = getStore()?.state?.colors

        val root = binding.root

        closeButton = root.findViewById(R.id.ticket_bundle_close_button)
        headerImageView = root.findViewById(R.id.ticket_bundle_header_image)
        iconImageView = root.findViewById(R.id.ticket_bundle_icon)
        titleTextView = root.findViewById(R.id.ticket_bundle_title)
        subtitleTextView = root.findViewById(R.id.ticket_bundle_subtitle)
        badgesContainer = root.findViewById(R.id.ticket_bundle_badges)
        summaryContainer = root.findViewById(R.id.ticket_bundle_summary_container)
        secondaryTextView = root.findViewById(R.id.ticket_bundle_secondary_label)
        secondaryValueTextView = root.findViewById(R.id.ticket_bundle_secondary_value)
        tertiaryTextView = root.findViewById(R.id.ticket_bundle_tertiary_label)
        tertiaryValueTextView = root.findViewById(R.id.ticket_bundle_tertiary_value)
        slider = root.findViewById(R.id.ticket_bundle_slider)
        timeContainer = root.findViewById(R.id.ticket_bundle_time_container)
        timeView = root.findViewById(R.id.ticket_bundle_time_view)
        itemList = root.findViewById(R.id.ticket_bundle_item_list)
        spotContainer = root.findViewById(R.id.ticket_bundle_spot_container)
        spotButton = root.findViewById(R.id.ticket_bundle_spot_button)
        descriptionContainer = root.findViewById(R.id.ticket_bundle_description_container)
        descriptionTextView = root.findViewById(R.id.ticket_bundle_description_text)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dropping the old subscription first keeps a recreated view from ending up with two store
        // listeners.
        subscription?.unsubscribe()
        subscription = getStore()?.subscribe { event, state ->
            when(event) {
                is AppEvent.OpenUrl -> {
                    val context = this.context ?: return@subscribe

                    // Only links that resolve to an internal target call z4; other targets are
                    // ignored.
                    when(event.url.resolve(context)) {
                        is LinkTarget.InternalLink -> z4()
                        else -> Unit
                    }
                }
                is AppEvent.Logged -> {
                    render()
                }
                is AppEvent.RetrievedRemoteResource -> if (event.resourceType == RemoteResourceType.TICKET) {
                    updateTickets(state.tickets)

                    render()
                }
                is AppEvent.TicketUpdated -> render()
                else -> Unit
            }
        }

        val context = view.context
        // The renderer is created after the subscription but before the first render, which uses
        // it for the description HTML.
        helper = HtmlTextRenderer(context, this)

        closeButton.setOnClickListener(this)
        spotButton.setOnClickListener(this)
        slider.seekBar.setOnSeekBarChangeListener(this)

        render()
    }

    override fun onStart() {
        super.onStart()

        // Stretches the sheet's container to the device's full screen height in pixels, taken from
        // the system display metrics.
        view?.findViewById<FrameLayout>(R.id.ticket_bundle_container)?.layoutParams?.height = Resources.getSystem().displayMetrics.heightPixels
        Analytics.trackScreen(this)

        // Uses the fragment's own activeTickets, the same test render uses for sliderSelected.
        if (activeTickets.isNotEmpty()) {
            startAnimations()
        } else {
            stopAnimations()
        }
    }

    override fun onStop() {
        super.onStop()

        stopAnimations()
    }

    override fun onDestroyView() {
        // Unsubscribing before super keeps store events from reaching render after the view is
        // gone.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    /**
     * Only a release at exactly 100 opens the confirmation; a release anywhere else sends the
     * slider back to its start. The plural message is chosen only when the bundle has more than
     * one active ticket and the type defines a non-empty multiple text. For example, 3 active
     * tickets with that text give the multiple message, and 1 ticket gives the single one. Missing
     * texts become empty strings.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return

        if (seekBar.progress == 100) {
            val context = this.context ?: return
            val ticketBundle = this.ticketBundle ?: return
            val tickets = ticketBundle.tickets
            val firstTicket = tickets.firstOrNull() ?: return

            val ticketType = firstTicket.type
            val message = ticketType.localizedText(context, "use_confirm_message") ?: ""
            val multipleMessage = ticketType.localizedText(context, "use_confirm_message_multiple") ?: ""
            val ticketsCount = ticketBundle.activeTickets.size

            // Shown as a child fragment; its onShow and dismiss callbacks return to this fragment.
            SlideUpDialogFragment().also {
                val title = ticketType.localizedText(context, "use_confirm_title") ?: ""
                val useTitle = ticketType.localizedText(context, "use_confirm_button") ?: ""
                it.initArguments(
                        title,
                        if (ticketsCount > 1 && multipleMessage.isNotEmpty()) multipleMessage else message,
                        useTitle,
                        getStringByName("cancel_button")
                )
            }.E4(childFragmentManager, "TICKE_ORDER_PUBLISH")
            return
        }

        slider.resetProgress()
    }

    /**
     * Resets the slider as soon as the confirmation appears, so the knob is back at the start
     * while the dialog is open.
     */
    override fun onShow(dialog: SlideUpDialogFragment) {
        dialog.z4()

        slider.resetProgress()
    }

    /**
     * Runs when the confirmation is accepted. A missing context, store, api or ticket service ends
     * it right after z4. Flagged bundles are handled locally, without a network call. Other
     * bundles send the ids of the bundle's active tickets to useTicketBundle, with a progress
     * dialog shown meanwhile.
     */
    override fun dismiss(dialog: SlideUpDialogFragment) {
        dialog.z4()

        val context = this.context ?: return

        val app = getStore() ?: return
        val api = app.state?.api ?: return

        val ticketService = api.ticketService ?: return
        // Computed before the flagged branch, but only the network path reads it.
        val ticketIds = (ticketBundle?.activeTickets ?: emptyList()).map { it.id }

        if (ticketBundle?.anyFlagged == true) {
            // Each of the fragment's active tickets is copied as USING when its type uses SLIDE,
            // and as USED for any other use method or when none is set. Because every one of them
            // then sits in currentTickets, updateTickets stores all of them as USED.
            currentTickets = activeTickets.map { ticket ->
                ticket.type.useMethod?.let {
                    ticket.copyWith(if (it == TicketUseMethod.SLIDE) TicketStatus.USING else TicketStatus.USED)
                } ?: ticket.copyWith(TicketStatus.USED)
            }
            updateTickets(currentTickets)

            getStore()?.dispatch(Action.TicketUsed(currentTickets))
            return
        }

        showMessageDialog(context, null, context.getStringResource("progress_title"))
        // The callbacks run on the main thread, which lets them touch views and dialogs. A failure
        // replaces the progress with an error dialog and leaves the bundle unchanged.
        ticketService.useTicketBundle(UseTicketBundleParams(ticketIds)).observeOnMainThread().subscribe(
                { resource ->
                    val tickets = Ticket.fromResource(resource)
                    updateTickets(tickets)
                    getStore()?.dispatch(Action.UpdateTickets(tickets))
                    currentDialog?.dismiss()

                    // Only the first task in the response meta is used. When there is none,
                    // Decline is dispatched instead of a task alert.
                    val task: Task? = resource.meta?.tasks?.data?.map { Task(it) }?.firstOrNull()
                    if (task != null) {
                        getStore()?.dispatch(Action.ShowTaskAlert(task))
                    } else {
                        getStore()?.dispatch(Action.Decline)
                    }
                },
                {
                    showErrorDialog(context, null, it)
                }
        )
    }

    /**
     * Copies the bundle's tickets and replaces each one whose id matches an incoming ticket.
     * Incoming ids that are not in the bundle are dropped, so the bundle keeps its size and order.
     * For example, with bundle [1,2,3], incoming [2,5] and 2 in currentTickets, ticket 2 becomes
     * the incoming copy with USED and 5 is ignored. With no bundle the result is an empty bundle
     * with a null order. This does not redraw; callers call render afterwards.
     */
    fun updateTickets(tickets: List<Ticket>) {
        val ticketBundle = this.ticketBundle
        val updatedTickets = ticketBundle?.tickets?.toArrayList() ?: ArrayList()
        for (nextTicket in tickets) {
            val index = updatedTickets.indexOfFirst { it.id == nextTicket.id }
            if (index >= 0) {
                val nextStatus = if (currentTickets.any { it.id == nextTicket.id })
                    TicketStatus.USED
                else
                    nextTicket.status
                updatedTickets[index] = nextTicket.copyWith(nextStatus)
            }
        }
        this.ticketBundle = TicketBundle(updatedTickets, ticketBundle?.order)
    }

    /**
     * Returns without drawing unless there is a context, a bundle and at least one ticket. Each
     * container is cleared before it is refilled, so repeated calls from store events do not
     * duplicate views.
     */
    fun render() {
        val context = this.context ?: return
        val ticketBundleInfo = this.ticketBundle ?: return
        val ticketBundle = ticketBundleInfo.tickets
        val firstTicket = ticketBundle.firstOrNull() ?: return

        // Header image
        val headerImage = ticketBundleInfo.getHeaderImage(context)
        headerImageView.makeVisible()
        headerImageView.setImage(headerImage)

        // Icon
        ticketBundleInfo.getDisplayName()?.let { iconName ->
            iconImageView.makeVisible()
            iconImageView.setImage(context.getNamedImage("map_icon_$iconName"))
        }?: run {
            iconImageView.makeGone()
        }

        // Title
        titleTextView.bindText(ticketBundleInfo.getSlug())
        val firstTicketType = ticketBundleInfo.getTicketTypes().firstOrNull()
        // A single ticket type supplies its own subtitle; with several types, or none, the order
        // category's subtitle is used.
        val subtitle = if (firstTicketType != null && ticketBundleInfo.getTicketTypes().size == 1) {
            firstTicketType.subtitle
        } else {
            ticketBundleInfo.order?.category?.subtitle
        }
        subtitleTextView.bindText(subtitle)

        // Use method
        val useMethod = ticketBundleInfo.getTicketTypes().firstOrNull()?.let { it.useMethod } ?: TicketUseMethod.SLIDE
        when (useMethod) {
            TicketUseMethod.SLIDE, TicketUseMethod.TAP -> {
                slider.makeVisible()
                timeContainer.makeGone()
            }
            TicketUseMethod.DISPLAY -> {
                slider.makeGone()
                timeContainer.makeVisible()
            }
        }

        // Tags
        badgesContainer.removeAllViews()
        for ((index, tag) in ticketBundleInfo.buildTags(context).withIndex()) {
            val tagView = TagView(context)
            tagView.bindTag(tag, context, discount = false, size = TagSize.Small)
            tagView.applySmallLayout()

            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every tag after the first gets a 2dp top margin, so the first one sits flush with
            // the top.
            if (index > 0) {
                layoutParams.topMargin = 2f.dpToPx(context).toInt()
            }
            tagView.layoutParams = layoutParams

            badgesContainer.addView(tagView)
        }

        // Summary
        summaryContainer.removeAllViews()
        // The per-type summary appears only with more than one type. Each line reads "title ✕
        // count", with the count formatted by ticket_count_format or "%d", and shortTitle
        // preferred over title. For example, two adult and one child ticket give two lines, with
        // counts 2 and 1.
        if (ticketBundleInfo.getTicketTypes().size > 1) {
            summaryContainer.makeVisible()

            for ((index, ticketType) in ticketBundleInfo.getTicketTypes().withIndex()) {
                val tickets = ticketBundle.filter { ticket ->
                    ticket.type.id == ticketType.id
                }
                val format = getStringByName("ticket_count_format") ?: "%d"
                val numberOfTickets = java.lang.String.format(format, tickets.size)
                val title = ticketType.shortTitle ?: ticketType.title

                TextView(context).also {
                    it.text = "$title ✕ $numberOfTickets"
                    it.setTextColorSecondary()
                    it.textSize = 13f
                    it.typeface = Typeface.DEFAULT_BOLD

                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (index != 0) {
                        layoutParams.topMargin = 2f.dpToPx(context).toInt()
                    }
                    it.layoutParams = layoutParams
                }.let {
                    summaryContainer.addView(it)
                }
            }
        } else {
            summaryContainer.makeGone()
        }

        // Infos
        secondaryTextView.text = ticketBundleInfo.getText(context, "secondary_text")
        tertiaryTextView.text = ticketBundleInfo.getText(context, "tertiary_text")
        secondaryValueTextView.text = ticketBundleInfo.getSubtitle()
        tertiaryValueTextView.text = ticketBundleInfo.getTypeCode()

        // Slider
        val sliderDisabled = ticketBundleInfo.getTicketTypes().all {
            (it.status != TicketType.Status.ON_SALE && it.status != TicketType.Status.PRE_SALE) || ticketBundleInfo.activeTickets.isEmpty()
        }
        val sliderSelected = activeTickets.isNotEmpty()
        // Marks the slider as used only when some tickets are used and none are left active.
        val sliderUsed = ticketBundleInfo.usedTickets.isNotEmpty() && ticketBundleInfo.activeTickets.isEmpty()

        // Status and type come from the first active ticket, or from the first used ticket when
        // there is no active one.
        val firstActiveTicket = ticketBundleInfo.activeTickets.firstOrNull()
        var ticketStatus = firstActiveTicket?.status
        firstActiveTicket?: run {
            ticketStatus = ticketBundleInfo.usedTickets.firstOrNull()?.status
        }
        var ticketType = ticketBundleInfo.activeTickets.firstOrNull()?.type
        firstActiveTicket?: run {
            ticketType = ticketBundleInfo.usedTickets.firstOrNull()?.type
        }

        // Takes the last non-null statusUpdatedAt in list order and formats it as HH:mm, or uses
        // an empty string when there is none.
        val usedAt = ticketBundle.mapNotNull { it.statusUpdatedAt }.lastOrNull()
        val formattedType = if (usedAt != null) SimpleDateFormat("HH:mm", Locale.ENGLISH).format(usedAt) else ""
        // USING and USED tickets look up a key built from the ticket status, such as
        // "slider_title_used". Other statuses use the type's sale status, such as
        // "slider_title_on_sale". The text is formatted with the used count and the time. Without
        // a status or type, the "_empty" key of the first ticket's type is used.
        val availabilityContent = if (ticketStatus != null && ticketType != null) {
            val contentFormat = when (ticketStatus) {
                TicketStatus.USING, TicketStatus.USED -> ticketType?.localizedText(context, "slider_title_${ticketStatus?.name?.toLowerCase(Locale.ROOT)}") ?: ""
                else -> ticketType?.localizedText(context, "slider_title_${ticketType?.status?.name?.toLowerCase(Locale.ROOT)}") ?: ""
            }
            String.format(contentFormat, ticketBundleInfo.usedTickets.size, formattedType)
        } else {
            firstTicket.type.localizedText(context, "slider_title_empty") ?: ""
        }
        val instructionContent = if (ticketStatus != null && ticketType != null) {
            val contentFormat = when (ticketStatus) {
                TicketStatus.USING, TicketStatus.USED -> ticketType?.localizedText(context, "slider_message_${ticketStatus?.name?.toLowerCase(Locale.ROOT)}") ?: ""
                else -> ticketType?.localizedText(context, "slider_message_${ticketType?.status?.name?.toLowerCase(Locale.ROOT)}") ?: ""
            }
            // The message format only receives the used-ticket count, not the time.
            String.format(contentFormat, ticketBundleInfo.usedTickets.size)
        } else {
            firstTicket.type.localizedText(context, "slider_message_empty") ?: ""
        }

        slider.applyState(
                sliderDisabled,
                sliderSelected,
                sliderUsed,
                availabilityContent,
                instructionContent
        )
        // Puts the seek bar back to 0 on every render, so a redraw never leaves it part-way.
        slider.seekBar.progress = 0

        // Item list
        applyBackgroundColor(Colors.separatorColor(context), itemList)

        itemList.removeAllViews()
        // A 1dp separator view goes before every row except the first; checking childCount keeps a
        // separator from leading the list.
        for (nextTicket in ticketBundle) {
            if (itemList.childCount > 0) {
                View(context).also {
                    it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1f.dpToPx(context).toInt())
                    it.setBackgroundColor(Colors.separatorColor(context))
                }.let {
                    itemList.addView(it)
                }
            }

            val itemView = TicketBundleItemView(context)
            itemView.inflateBinding<TicketBundleItemBinding>(R.layout.ticket_bundle_item, true)
                    .also { binding ->
                        binding.colors = context.findStore()?.state?.colors
                        binding.e()
                    }
            itemView
                    .also { view ->
                        val iconImageView = view.findViewById<ImageView>(R.id.ticket_bundle_item_icon)
                        val titleTextView = view.findViewById<TextView>(R.id.ticket_bundle_item_title)
                        val transferButton = view.findViewById<MaterialButton>(R.id.ticket_bundle_item_button).also {
                            it.setOnClickListener(view)
                        }

                        val nextTicketType = nextTicket.type
                        val icon = nextTicketType.icon
                        val ticketId = nextTicket.id
                        // A type icon is tinted with the secondary text color. Without one, an
                        // avatar is picked by ticket id modulo avatarColors.size; for example, id
                        // 10 with 4 colors gives "ticket_avatar_2".
                        if (icon != null && icon.isNotEmpty()) {
                            iconImageView.setImage(context.getNamedImage("map_icon_$icon"))
                            applyImageTint(iconImageView, Colors.textSecondaryColor(context))
                        } else {
                            iconImageView.setImage(context.getNamedImage("ticket_avatar_${ticketId % avatarColors.size}"))
                        }

                        // A group-specific format "ticket_bundle_item_format_<group>" replaces the
                        // general one only when it exists and is non-empty.
                        val format = context.getStringResource("ticket_bundle_item_format") ?: ""
                        var titleFormat = format
                        val group = nextTicketType.group
                        if (group != null && group.isNotEmpty()) {
                            titleFormat = context.getStringResource("ticket_bundle_item_format_$group").takeIf { !it.isNullOrEmpty() } ?: titleFormat
                        }
                        // The placeholders %{short_title}, %{ref_number} and %{id} are replaced,
                        // and missing values become empty strings.
                        var title = titleFormat.replace("%{short_title}", nextTicketType.shortTitle ?: "")
                        title = title.replace("%{ref_number}", nextTicket.referenceNumber ?: "")
                        title = title.replace("%{id}", java.lang.String.format(context.getStringResource("ticket_id_format") ?: "%ld", ticketId))
                        titleTextView.text = title

                        // The button's style and label key depend on whether the ticket is
                        // transferring; the button is shown only when canTransfer is true.
                        val buttonTitle = if (nextTicket.isTransfering == true) {
                            transferButton.styleTintedPrimaryButton()
                            "transfering_button"
                        } else {
                            transferButton.stylePrimaryTextButton()
                            "transfer_button"
                        }
                        transferButton.bindText(context.getStringResource(buttonTitle))

                        if (nextTicket.canTransfer == true) {
                            transferButton.makeVisible()
                        } else {
                            transferButton.makeGone()
                        }

                        // The row view is the button's click listener and the fragment is the
                        // row's listener, and the button's tag carries the row's ticket.
                        transferButton.tag = nextTicket
                    }
                    .apply {
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        listener = this@TicketBundleFragment
                    }.let {
                        itemList.addView(it)
                    }
        }

        // Spot
        if (firstTicket.type.spotId == null) {
            spotContainer.makeGone()
        } else {
            spotContainer.makeVisible()
        }

        spotButton.bindText(firstTicket.type.localizedText(context, "spot_button"))

        // Description
        val supportingText = firstTicket.type.supportingText
        // The description is hidden when empty, but the HTML is still set on the text view.
        if (supportingText == null || supportingText.isEmpty()) {
            descriptionContainer.makeGone()
        }
        setHtmlText(descriptionTextView, supportingText)

        // Animations follow sliderSelected, the same test onStart uses.
        if (sliderSelected) {
            startAnimations()
        } else {
            stopAnimations()
        }
    }

    /**
     * Stopping first keeps a restart from stacking animations. The animating flag keeps the
     * slider's color animation from starting twice, and the time view animates only while its
     * container is visible.
     */
    fun startAnimations() {
        stopAnimations()

        if (slider.visibility == View.VISIBLE && !slider.animating) {
            slider.animating = true
            slider.startColorAnimation()
        }

        if (timeContainer.visibility == View.VISIBLE) {
            timeView.applyState(true)
        }
    }

    /**
     * Stops both animations unconditionally, whichever one is showing.
     */
    fun stopAnimations() {
        slider.stopAnimation()
        timeView.applyState(false)
    }

    //region HtmlTextHost
    override fun getHtmlRenderer(): HtmlTextRenderer? = helper
    override fun onImagesLoaded() = Unit
    /**
     * Links in the description open through the store as system-mode links.
     */
    override fun onUrlClick(widget: TextView, url: Uri) {
        getStore()?.let {
            it.dispatch(Action.OpenLink(UrlLink(url.toString(), UrlLink.Mode.SYSTEM)))
        }
    }
    //endregion

    companion object {
        /**
         * Only the list's size is used here, as the modulus that picks a ticket's avatar image.
         */
        val avatarColors = listOf(
                Color.argb(255, 175, 82, 222),
                Color.argb(255, 238, 229, 15),
                Color.argb(255, 0, 122, 255),
                Color.argb(255, 255, 59, 48)
        )
    }
}
