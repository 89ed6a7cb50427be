/*
 * Shows a bottom sheet for a bundle of tickets of one type, filled from the first ticket's type
 * plus one row per ticket, and lets the user use all usable tickets by dragging a slider to its
 * end. The bundle arrives through the arguments set by prepare and is read back in onAttach.
 * onCreateView binds the views, and onViewCreated subscribes render to the store before the first
 * reloadData. Store events and API replies patch the local bundle by ticket id, then call
 * reloadData, which redraws every section. While the type is AVAILABLE, a chain of animators
 * cycles the slider background through the companion's colors; onStart starts it and onStop stops
 * it.
 */
package com.solbevia.fespli.ticket_bundle

import android.animation.Animator
import android.animation.TimeAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.R
import com.solbevia.fespli.api.UseTicketBundleParams
import com.solbevia.fespli.databinding.FragmentTicketBundleBinding
import com.solbevia.fespli.extension.AlertDialogFragment
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getImageByName
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.prepareDialog
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Task
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketBundle
import com.solbevia.fespli.model.TicketDetail
import com.solbevia.fespli.model.TicketTypeStatus
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.ticket_transfer.TicketTransferFragment
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener
import com.solbevia.fespli.view.TagView
import com.solbevia.fespli.view.ticket_bundle.TicketBundleItemView
import com.solbevia.fespli.view.ticket_bundle.TicketBundleItemViewListener
import io.reactivex.disposables.Disposable
import com.solbevia.fespli.extension.toArrayList

class TicketBundleFragment : BottomSheetDialogFragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, AlertDialogFragment, SlideUpDialogListener, TicketBundleItemViewListener, SimpleHtmlable {
    /**
     * Dismissed by the success callbacks of the use and cancel-transfer requests once their reply
     * has been handled.
     */
    override var progressDialog: AlertDialog? = null
    /**
     * Created in onViewCreated with this fragment as its SimpleHtmlable, whose onUrlClick handles
     * tapped description links.
     */
    override var simpleHtml: SimpleHtml? = null
    override fun imageDownloaded() {
    }

    /**
     * Every view field below is assigned in onCreateView, so touching one earlier, for example by
     * calling reloadData before the view exists, throws.
     */
    lateinit var closeButton: ImageButton
    lateinit var headerImageView: ImageView
    lateinit var iconImageView: ImageView
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var seekBar: SeekBar
    lateinit var sliderBg: ImageView
    lateinit var sliderTrackTextView: TextView
    lateinit var sliderMessageTextView: TextView
    lateinit var badgesContainer: LinearLayout
    lateinit var refNumberTextView: TextView
    lateinit var refNumberValueTextView: TextView
    lateinit var secondaryTextView: TextView
    lateinit var secondaryValueTextView: TextView
    lateinit var tertiaryTextView: TextView
    lateinit var tertiaryValueTextView: TextView
    lateinit var quaternaryTextView: TextView
    lateinit var quaternaryValueTextView: TextView
    lateinit var itemList: LinearLayout
    lateinit var spotContainer: LinearLayout
    lateinit var spotButton: MaterialButton
    lateinit var descriptionContainer: LinearLayout
    lateinit var descriptionTextView: TextView
    /**
     * Local copy of the bundle. It is null until onAttach reads the arguments, and it is replaced
     * by a new TicketBundle whenever tickets are patched, so readers always see the latest ticket
     * states.
     */
    private var ticketBundle: TicketBundle? = null
    /**
     * Store subscription that feeds render. It is replaced in onViewCreated and cleared in
     * onDestroyView, so a recreated view is not subscribed twice.
     */
    private var subscription: Subscription? = null
    /**
     * Index into colors of the first gradient color. It advances by one, wrapping, after each
     * animation leg, so it stays below colors.size.
     */
    var colorIndex: Int = 0
    private var disposable: Disposable? = null
    /**
     * True between startAnimation and stopAnimation; the animator's end callback checks it to
     * decide whether to chain the next leg.
     */
    var isAnimating: Boolean = false
    /**
     * The leg that is currently running; null once stopped.
     */
    private var gradientAnimator: ValueAnimator? = null

    /**
     * Empty when no bundle is set. That empty list hides the slider and selects the single-ticket
     * confirmation text.
     */
    val usableTickets: List<Ticket>
        get() {
            return ticketBundle?.usableTickets ?: listOf()
        }
    val usedTickets: List<Ticket>
        get() {
            return ticketBundle?.usedTickets ?: listOf()
        }

    /**
     * Stores the bundle in the arguments and returns this for chaining. Call it before the
     * fragment is shown, because onAttach reads the bundle back from these arguments, and fragment
     * arguments survive recreation.
     */
    fun prepare(ticketBundle: TicketBundle): TicketBundleFragment {
        val args = Bundle()
        args.putParcelable(TICKET_BUNDLE_KEY, ticketBundle)
        arguments = args
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null if prepare was never called; reloadData and onStart then return without doing
        // anything.
        ticketBundle = arguments?.getParcelable(TICKET_BUNDLE_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentTicketBundleBinding>(inflater, R.layout.fragment_ticket_bundle, container, false)
        // The layout's colors come from the store state and are null when there is no store.
        binding.colors = store?.state?.colors
        val view = binding.root
        this.closeButton = view.findViewById(R.id.ticket_bundle_close_button)
        this.headerImageView = view.findViewById(R.id.ticket_bundle_header_image)
        this.iconImageView = view.findViewById(R.id.ticket_bundle_icon)
        this.titleTextView = view.findViewById(R.id.ticket_bundle_title)
        this.subtitleTextView = view.findViewById(R.id.ticket_bundle_subtitle)
        this.seekBar = view.findViewById(R.id.ticket_bundle_slider_seekbar)
        this.sliderBg = view.findViewById(R.id.ticket_bundle_slider_bg)
        this.sliderTrackTextView = view.findViewById(R.id.ticket_bundle_slider_track_label)
        this.sliderMessageTextView = view.findViewById(R.id.ticket_bundle_slider_message_label)
        this.badgesContainer = view.findViewById(R.id.ticket_bundle_badges)
        this.refNumberTextView = view.findViewById(R.id.ticket_bundle_ref_number_label)
        this.refNumberValueTextView = view.findViewById(R.id.ticket_bundle_ref_number_value)
        this.secondaryTextView = view.findViewById(R.id.ticket_bundle_secondary_label)
        this.secondaryValueTextView = view.findViewById(R.id.ticket_bundle_secondary_value)
        this.tertiaryTextView = view.findViewById(R.id.ticket_bundle_tertiary_label)
        this.tertiaryValueTextView = view.findViewById(R.id.ticket_bundle_tertiary_value)
        this.quaternaryTextView = view.findViewById(R.id.ticket_bundle_quaternary_label)
        this.quaternaryValueTextView = view.findViewById(R.id.ticket_bundle_quaternary_value)
        this.itemList = view.findViewById(R.id.ticket_bundle_item_list)
        this.spotContainer = view.findViewById(R.id.ticket_bundle_spot_container)
        this.spotButton = view.findViewById(R.id.ticket_bundle_spot_button)
        this.descriptionContainer = view.findViewById(R.id.ticket_bundle_description_container)
        this.descriptionTextView = view.findViewById(R.id.ticket_bundle_description_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before subscribing again, so render is registered only
        // once per view.
        this.subscription?.unsubscribe()
        this.subscription = store?.subscribe(this::render)
        this.simpleHtml = SimpleHtml(view.context, this)
        this.closeButton.setOnClickListener(this)
        this.spotButton.setOnClickListener(this)
        this.seekBar.setOnSeekBarChangeListener(this)
        // First fill of the views; later fills come from render and the API callbacks.
        reloadData()
    }

    /**
     * Replaces each bundle ticket with the store's ticket of the same id. The bundle keeps its own
     * order and members, and store tickets not in the bundle are skipped. For example, bundle [t1,
     * t2] and store [t2', t9] give [t1, t2'].
     */
    fun reloadTickets() {
        val tickets = store?.state?.tickets ?: listOf()
        val ticketBundleTickets = ticketBundle?.tickets?.toArrayList() ?: arrayListOf()
        for (ticket in tickets) {
            val index = ticketBundleTickets.findIndex { it.id == ticket.id } ?: continue
            ticketBundleTickets[index] = ticket
        }
        this.ticketBundle = TicketBundle(ticketBundleTickets)
    }

    /**
     * Sends the tickets to the store first, then applies the same id-based patch to the local
     * bundle. The sheet's data is therefore current without waiting for a store event.
     */
    fun updateTickets(tickets: List<Ticket>) {
        store?.dispatch(AppAction.UpdateTickets(tickets))
        val ticketBundleTickets = ticketBundle?.tickets?.toArrayList() ?: arrayListOf()
        for (ticket in tickets) {
            val index = ticketBundleTickets.findIndex { it.id == ticket.id } ?: continue
            ticketBundleTickets[index] = ticket
        }
        this.ticketBundle = TicketBundle(ticketBundleTickets)
    }

    /**
     * Redraws the whole sheet from the bundle, returning before touching any view when there is no
     * context, no bundle or no first ticket. Type-level fields all come from the first ticket, so
     * the bundle is treated as a single type.
     */
    fun reloadData() {
        val context = context ?: return
        val ticketBundle = this.ticketBundle ?: return
        val type = ticketBundle.tickets.firstOrNull()?.type ?: return
        val headerImage = type.headerImage(context)
        this.headerImageView.show()
        this.headerImageView.setImage(headerImage)
        // A named icon is looked up as an image with the map_icon_ prefix; without a name, the
        // icon view is removed from the layout.
        type.icon?.let {
            this.iconImageView.show()
            val image = context.getImageByName("map_icon_$it")
            this.iconImageView.setImage(image)
        } ?: run {
            this.iconImageView.gone()
        }
        this.titleTextView.setTextOrNull(type.title)
        this.subtitleTextView.setTextOrNull(type.subtitle)

        // Cleared first because reloadData runs on many events; without this, badges would pile
        // up.
        this.badgesContainer.removeAllViews()
        ticketBundle.badges(context).withIndex().forEach { (index, tag) ->
            val view = TagView(context)
            view.bind(tag, context)
            view.forTimetable()
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only badges after the first get a 2dp start gap, so the row starts flush; every
            // badge gets a 1dp bottom margin.
            if (index > 0) {
                params.marginStart = context.dpToPx(2f).toInt()
            }
            params.bottomMargin = context.dpToPx(1f).toInt()
            view.layoutParams = params
            this.badgesContainer.addView(view)
        }

        this.refNumberTextView.text = type.labelForBundle("ref_number", context)
        this.secondaryTextView.text = type.labelForBundle("secondary_text", context)
        this.tertiaryTextView.text = type.labelForBundle("tertiary_text", context)
        this.quaternaryTextView.text = type.labelForBundle("quaternary_text", context)

        // Reference numbers of all tickets, joined with a bare comma and skipping tickets that
        // have none; for example, A1, none, B2 gives A1,B2.
        this.refNumberValueTextView.text = ticketBundle.tickets.mapNotNull { it.referenceNumber }.joinToString(",")
        this.secondaryValueTextView.text = type.secondaryText
        this.tertiaryValueTextView.text = type.tertiaryText
        this.quaternaryValueTextView.text = type.quaternaryText

        // The slider has three states. With AVAILABLE and usable tickets, it is shown and enabled
        // with an opaque thumb. With INIT and usable tickets, it is shown but disabled with a
        // half-transparent thumb, because enableSlider requires AVAILABLE. With any other status,
        // or no usable tickets, it is hidden and the track label turns white.
        val disableSlider = (type.status != TicketTypeStatus.AVAILABLE && type.status != TicketTypeStatus.INIT) || usableTickets.isEmpty()
        val enableSlider = type.status == TicketTypeStatus.AVAILABLE && usableTickets.isNotEmpty()
        if (disableSlider) {
            this.seekBar.gone()
            this.sliderTrackTextView.setTextColor(context.getColorWithCompat(android.R.color.white))
        } else {
            this.seekBar.show()
            this.sliderTrackTextView.setTextColor(context.getColorWithCompat(R.color.textColorTertiaryDark))
        }
        // The larger label appears only when every ticket is used; a partly used or empty bundle
        // keeps 13sp.
        if (usedTickets.isNotEmpty() && usableTickets.isEmpty()) {
            this.sliderTrackTextView.textSize = 28F
        } else {
            this.sliderTrackTextView.textSize = 13F
        }
        if (enableSlider) {
            this.seekBar.isEnabled = true
            this.seekBar.thumb.mutate().alpha = 255
        } else {
            this.seekBar.isEnabled = false
            this.seekBar.thumb.mutate().alpha = 125
        }

        this.sliderTrackTextView.setTextOrNull(ticketBundle.sliderTitle(context))
        this.sliderMessageTextView.setTextOrNull(ticketBundle.sliderMessage(context))
        // Reset on each redraw, so a slider left at the end after a successful use starts again
        // from 0.
        this.seekBar.progress = 0

        // One row per ticket; each row reports its button taps back through
        // onTicketBundleItemButtonClick.
        this.itemList.removeAllViews()
        for (ticket in ticketBundle.tickets) {
            val itemView = TicketBundleItemView(context)
            itemView.bind(ticket)
            itemView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            itemView.listener = this
            this.itemList.addView(itemView)
        }

        // The spot section appears only when the type names a spot, matching onSpotButtonClick,
        // which does nothing without one.
        if (type.spotId == null) {
            this.spotContainer.gone()
        } else {
            this.spotContainer.show()
        }
        this.spotButton.setTextOrNull(type.labelForBundle("spot_button", context))

        // Hides the description when the type has no supporting text; the HTML setter below is
        // still called either way.
        if (type.supportingText.isNullOrEmpty()) {
            this.descriptionContainer.gone()
        }
        setSimpleHtmlOrNullWithTextView(this.descriptionTextView, type.supportingText)

        // startAnimation ignores repeat calls, so reloading on every event keeps one animation
        // running rather than restarting it.
        if (type.status == TicketTypeStatus.AVAILABLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the gradient that onStop stopped, using the same AVAILABLE rule as reloadData.
        prepareDialog()
        val ticketBundle = this.ticketBundle ?: return
        val type = ticketBundle.tickets.firstOrNull()?.type ?: return
        if (type.status == TicketTypeStatus.AVAILABLE) startAnimation()
        else stopAnimation()
    }

    override fun onStop() {
        super.onStop()
        stopAnimation()
    }

    override fun onDestroyView() {
        // Unsubscribed here so store events stop arriving before the views are torn down.
        this.subscription?.unsubscribe()
        this.subscription = null
        super.onDestroyView()
    }

    /**
     * Store callback for every event. The state argument is ignored; reloadTickets reads tickets
     * from the store separately.
     */
    fun render(event: AppEvent, @Suppress("UNUSED_PARAMETER") state: AppState) {
        when (event) {
            is AppEvent.OpenUrl -> {
                val url = event.url
                val context = context ?: return
                // Internal app links close the sheet so the opened screen is not hidden under it;
                // other links leave it open. dismissAllowingStateLoss avoids a crash if the event
                // arrives after the state has been saved.
                if (url.value(context) is URLLinkValue.InternalApp) dismissAllowingStateLoss()
            }
            is AppEvent.RetrievedRemoteResource -> {
                // Only ticket downloads pull fresh tickets from the store. TicketUpdated just
                // redraws, because updateTickets has already patched the local bundle.
                if (event.resourceType == RemoteResourceType.TICKET) {
                    reloadTickets()
                    reloadData()
                }
            }
            is AppEvent.TicketUpdated -> {
                reloadData()
            }
            else -> {}
        }
    }

    /**
     * Returns at once while an animation is running; otherwise it clears any leftover animator and
     * starts the first leg.
     */
    fun startAnimation() {
        if (this.isAnimating) return
        stopAnimation()
        this.isAnimating = true
        startGradientAnimation()
    }

    /**
     * isAnimating is cleared before cancel because Android's cancel also calls onAnimationEnd.
     * With the flag down, that callback only advances colorIndex and does not chain another leg.
     */
    fun stopAnimation() {
        this.isAnimating = false
        this.gradientAnimator?.cancel()
        this.gradientAnimator = null
    }

    /**
     * Runs one leg, in which the pair of gradient colors slides from (c[i], c[i+1]) to (c[i+1],
     * c[i+2]), with indexes wrapping. With four colors and colorIndex 3, that is (c3, c0) to (c0,
     * c1). At the end colorIndex moves on, and while isAnimating is true the next leg starts, so a
     * full loop over four colors takes four legs, or 12 s at the default duration.
     */
    private fun startGradientAnimation() {
        val startColor = TicketBundleFragment.colors[this.colorIndex]
        val midColor = TicketBundleFragment.colors[(this.colorIndex + 1) % TicketBundleFragment.colors.size]
        val endColor = TicketBundleFragment.colors[(this.colorIndex + 2) % TicketBundleFragment.colors.size]
        // The slider background must be a GradientDrawable, or this cast throws.
        val backgroundDrawable = this.sliderBg.drawable as GradientDrawable
        val evaluator = ArgbEvaluator()
        val animator = TimeAnimator.ofFloat(0.0F, 1.0F).apply {
            duration = TicketBundleFragment.gradientAnimationDuration
            // Each animator runs only once; the looping comes from onAnimationEnd starting a fresh
            // animator.
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
        }
        animator.addUpdateListener {
            val fract = it.animatedFraction
            val topColor = evaluator.evaluate(fract, startColor, midColor) as Int
            val bottomColor = evaluator.evaluate(fract, midColor, endColor) as Int
            // Assigning a new colors array makes the drawable redraw with the blended pair.
            backgroundDrawable.colors = intArrayOf(topColor, bottomColor)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@TicketBundleFragment.updateColors()
                if (this@TicketBundleFragment.isAnimating) this@TicketBundleFragment.startGradientAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
        this.gradientAnimator = animator
    }

    private fun updateColors() {
        this.colorIndex = (this.colorIndex + 1) % TicketBundleFragment.colors.size
    }

    fun confirmUse() {
        val context = context ?: return
        val ticket = ticketBundle?.tickets?.firstOrNull() ?: return
        val type = ticket.type
        val singleMessage = type.labelForBundle("use_confirm_message", context) ?: ""
        val multipleMessage = type.labelForBundle("use_confirm_message_multiple", context) ?: ""
        // The plural text is used only when there are two or more usable tickets and the multiple
        // label is not empty. With one usable ticket, or a missing plural label, the single
        // message is used.
        val message = if (this.usableTickets.size <= 1 || multipleMessage.isEmpty()) singleMessage else multipleMessage
        // Title and button labels fall back to empty strings when the type defines none.
        SlideUpDialogFragment()
                .prepare(
                        type.labelForBundle("use_confirm_title", context) ?: "",
                        message,
                        type.labelForBundle("use_confirm_button", context) ?: "",
                        getStringByName("cancel_button"))
                .show(childFragmentManager, "TICKE_ORDER_PUBLISH")
    }

    /**
     * Animates the thumb back to 0 over 250 ms from wherever it was released, for example from 60
     * to 0, instead of jumping.
     */
    private fun resetSeekbar() {
        ValueAnimator.ofInt(this.seekBar.progress, 0).apply {
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue
                if (value is Int) this@TicketBundleFragment.seekBar.progress = value
            }
            duration = 250
        }.start()
    }

    /**
     * Sends every ticket that is usable at confirm time in one request; with no context or ticket
     * API, it stops after dismissing the dialog. On success, the returned tickets patch the store
     * and the bundle. Then the first task in the reply's meta, if any, is shown as an alert;
     * otherwise the user is fetched again. Errors go to showError.
     */
    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        val context = context ?: return
        val ticketApi = store?.state?.api?.ticketApi ?: return
        val ticketIds = this.usableTickets.map { it.id }
        showProgress(context, null, context.getStringByName("progress_title"))
        this.disposable = ticketApi.useTicketBundle(UseTicketBundleParams(ticketIds))
                .forApi()
                .subscribe({ resource ->
                    val tickets = Ticket.fromResponse(resource)
                    updateTickets(tickets)
                    progressDialog?.dismiss()
                    val task = resource.meta?.tasks?.data?.map { Task(it) }?.firstOrNull()
                    if (task != null) {
                        store?.dispatch(AppAction.ShowTaskAlert(task))
                    } else {
                        store?.dispatch(AppAction.RetrieveUser)
                    }
                }, { throwable ->
                    showError(context, null, throwable)
                })
    }

    /**
     * Cancelling the confirmation slides the bar back, so the user must drag again.
     */
    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        resetSeekbar()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == null) return
        // Only a release at a progress of exactly 100 asks for confirmation; any other release
        // animates back to 0.
        if (seekBar.progress == 100) confirmUse()
        else resetSeekbar()
    }

    override fun onClick(target: View?) {
        when (target?.id) {
            R.id.ticket_bundle_close_button -> dismiss()
            R.id.ticket_bundle_spot_button -> onSpotButtonClick()
        }
    }

    /**
     * Links tapped in the description open with the system opener rather than inside the app.
     */
    override fun onUrlClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    fun onSpotButtonClick() {
        // Returns silently when the type has no spot or the internal link cannot be built.
        val spotId = this.ticketBundle?.tickets?.firstOrNull()?.type?.spotId ?: return
        val url = URLLink.internalLink("spots/$spotId", this.requireContext()) ?: return
        store?.dispatch(AppAction.OpenUrl(url))
    }

    override fun onTicketBundleItemButtonClick(view: TicketBundleItemView, ticket: Ticket) {
        // Rows whose ticket is mid-transfer offer cancellation; a null or false isTransfering
        // opens the transfer screen instead.
        if (ticket.isTransfering == true) confirmCancelTicketTransfer(ticket)
        else presentTicketTransfer(ticket)
    }

    fun presentTicketTransfer(ticket: Ticket) {
        val fragment = TicketTransferFragment().prepare(ticket)
        fragment.show(this.childFragmentManager, "ticket_transfer")
    }

    fun confirmCancelTicketTransfer(ticket: Ticket) {
        val context = context ?: return
        // The negative button only closes the dialog; only the positive button sends the cancel
        // request.
        MaterialAlertDialogBuilder(context)
                .setMessage(getStringByName("ticket_transfer_cancel_confirm_message"))
                .setPositiveButton(getStringByName("ticket_transfer_cancel_confirm_ok")) { _, _ ->
                    cancelTicketTransfer(ticket)
                }
                .setNegativeButton(getStringByName("ticket_transfer_cancel_confirm_cancel"), null)
                .show()
    }

    fun cancelTicketTransfer(ticket: Ticket) {
        // requireContext throws if the fragment is detached. On success, the reply's ticket, if it
        // parses, patches the store and the bundle, and the sheet is redrawn even when no ticket
        // parses.
        val context = this.requireContext()
        showProgress(context, null, context.getStringByName("progress_title"))
        store?.state?.api?.ticketApi?.cancelTicketTransfer(ticket.id)
                ?.forApi()
                ?.subscribe({ response ->
                    this.progressDialog?.dismiss()
                    TicketDetail.fromResponse(response)
                            ?.ticket
                            ?.let { listOf(it) }
                            ?.let { this.updateTickets(it) }
                    this.reloadData()
                }, { t ->
                    showError(context, null, t)
                })
    }

    /**
     * colors and gradientAnimationDuration are mutable settings shared by all instances. colors
     * must have at least one entry, because the gradient indexes it modulo its size.
     */
    companion object {
        const val TICKET_BUNDLE_KEY = "ticket_bundle"
        const val TAG = "ticket_bundle"
        var colors = listOf<Int>(Color.argb(255, 175, 82, 222),
                Color.argb(255, 238, 229, 15),
                Color.argb(255, 0, 122, 255),
                Color.argb(255, 255, 59, 48))
        /**
         * Length of one gradient leg in milliseconds.
         */
        var gradientAnimationDuration = 3000L
    }
}
