/*
 * Shows a reservation area on a styled map beside a content pane that hosts child fragments for an
 * order flow. Arguments written by prepare are read in onAttach. onViewCreated then sizes the
 * pane, adds the order-batch child, subscribes to the store, fetches reservation detail and
 * requests the map. When the map is ready, two ground overlays are built asynchronously, and
 * moveToArea animates the camera only once both load flags are set; the animation's onFinish swaps
 * in the space overlay and shows a description dialog after a delay. Child back-stack changes
 * refresh the content toolbar, and choice callbacks are forwarded to the order-batch child, which
 * is found by tag.
 */
package com.solbevia.fespli.reservation.space

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.solbevia.fespli.HasActionBar
import com.solbevia.fespli.NavigationableFragment
import com.solbevia.fespli.R
import com.solbevia.fespli.choice.ChoiceFragment
import com.solbevia.fespli.choice.ChoiceFragmentListener
import com.solbevia.fespli.choice.ChoiceState
import com.solbevia.fespli.choice.ChoiceViewItem
import com.solbevia.fespli.databinding.FragmentReservationSpaceBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.screenHeight
import com.solbevia.fespli.extension.setImage
import com.solbevia.fespli.extension.setTextOrNull
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.zoomForView
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrderBatch
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.party.PartyDetailDialogContentFragment
import com.solbevia.fespli.party.PartyDetailDialogFragment
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.view.SlideUpDialogFragment
import com.solbevia.fespli.view.SlideUpDialogListener

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * The fragment is its own GoogleMap.CancelableCallback, so passing this to moveToArea routes a
 * finished camera animation to onFinish and an interrupted one to onCancel.
 */
class ReservationSpaceFragment : Fragment(),
        FragmentManager.OnBackStackChangedListener,
        View.OnClickListener,
        HasActionBar,
        OnMapReadyCallback, GoogleMap.CancelableCallback,
        SlideUpDialogListener,
        ChoiceFragmentListener,
        NavigationableFragment,
        PartyDetailDialogContentFragment,
        ReservationSpaceOrderCompleteListener {

    companion object {
        const val TAG = "reservation_space"

        /**
         * Bundle keys shared by prepare, which writes them, and onAttach, which reads them back.
         */
        const val RESERVATION_KEY = "reservation"
        const val TICKET_KEY = "ticket"
        const val PARTY_DETAIL_KEY = "party_detail"
    }

    var reservation: Reservation? = null
    var ticket: Ticket? = null
    var partyDetail: PartyDetail? = null
    /**
     * Prefers the area carried in the arguments and falls back to the fetched detail's
     * reservation. It stays null until one of them supplies an area, and moveToArea does nothing
     * while it is null.
     */
    val area: Area?
        get() = reservation?.area ?: detail?.reservation?.area
    var detail: ReservationDetail? = null

    /**
     * Set in onSaveInstanceState. presentDescriptionMessageIfNeeded checks it so that it does not
     * show a DialogFragment after state has been saved, which the fragment framework rejects.
     */
    var isPaused = false

    private lateinit var mapContainer: FrameLayout
    private lateinit var contentContainer: FrameLayout
    private lateinit var defaultButton: ImageButton
    private lateinit var contentToolbar: Toolbar
    private lateinit var contentToolbarTitle: TextView
    private lateinit var contentToolbarIcon: ImageView

    /**
     * Each flag becomes true when its overlay options finish building, or at once when there is no
     * overlay to build. If building fails, the flag stays false, and moveToArea never passes its
     * guard.
     */
    private var defaultGroundOverlayLoaded = false
    private var spaceGroundOverlayLoaded = false
    private var googleMap: GoogleMap? = null
    private var defaultGroundOverlay: GroundOverlay? = null
    private var spaceGroundOverlay: GroundOverlay? = null
    private var defaultGroundOverlayOptions: GroundOverlayOptions? = null
    /**
     * Kept until onFinish, which adds this overlay to the map only after the camera animation
     * completes.
     */
    private var spaceGroundOverlayOptions: GroundOverlayOptions? = null

    private var subscription: Subscription? = null
    private var disposable: CompositeDisposable? = null
    /**
     * Runs the delayed description dialog on the main thread. onDestroyView removes its pending
     * posts so that nothing fires after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    var batch: ReservationOrderBatch? = null

    /**
     * Stores the three values in the arguments so that they survive recreation, and returns this
     * for chaining. partyDetail may be null and then reads back as null.
     */
    fun prepare(reservation: Reservation, ticket: Ticket, partyDetail: PartyDetail?): ReservationSpaceFragment {
        arguments = Bundle().apply {
            putParcelable(RESERVATION_KEY, reservation)
            putParcelable(TICKET_KEY, ticket)
            putParcelable(PARTY_DETAIL_KEY, partyDetail)
        }
        return this
    }

    /**
     * Reading the arguments here fills the fields before onCreateView and onViewCreated use them.
     * Missing keys leave the fields null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        reservation = arguments?.getParcelable(RESERVATION_KEY)
        ticket = arguments?.getParcelable(TICKET_KEY)
        partyDetail = arguments?.getParcelable(PARTY_DETAIL_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentReservationSpaceBinding>(inflater, R.layout.fragment_reservation_space, container, false)
        val store = store
        // With no store, colors, drawables and strings are bound as null.
        binding.colors = store?.state?.colors
        binding.drawables = store?.state?.drawables
        binding.strings = store?.state?.strings
        val view = binding.root
        mapContainer = view.findViewById(R.id.reservation_space_map)
        contentContainer = view.findViewById(R.id.reservation_space_content)
        contentToolbar = view.findViewById(R.id.reservation_space_content_toolbar)
        contentToolbarTitle = view.findViewById(R.id.reservation_space_content_toolbar_title)
        contentToolbarIcon = view.findViewById(R.id.reservation_space_content_toolbar_icon)
        defaultButton = view.findViewById(R.id.reservation_space_map_default_button)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultButton.setOnClickListener(this)
        contentToolbar.setNavigationOnClickListener(this)
        childFragmentManager.addOnBackStackChangedListener(this)

        // Content height from hard-coded row heights, capped at about half the screen height
        val memoHeight = (reservation?.ordersCountPerCustomer ?: 3) * 44F + 44F + 56F
        // The converted height is capped at half the screen height minus 100 dp converted, so a
        // large order count cannot push the pane past that limit.
        val targetHeight = view.dpToPx(memoHeight).coerceAtMost(view.context.screenHeight() / 2 - view.dpToPx(100f))
        contentContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, targetHeight.toInt())

        val ticket = ticket
        // The child is added only on first creation, because after recreation the child fragment
        // manager restores it and adding it again would duplicate it. Without a ticket, no
        // order-batch child is added.
        if (savedInstanceState == null && ticket != null) {
            val fragment = ReservationSpaceOrderBatchFragment().prepare(this.reservation, ticket, partyDetail)
            addChildFragment(fragment, "reservation_space_order_batch")
        }

        // Drops any earlier subscription first, so a repeated onViewCreated never leaves two store
        // subscriptions active.
        subscription?.unsubscribe()
        subscription = store?.subscribe(this::render)

        // This must be created before retreiveDetail and the map callbacks, which add to it. With
        // a null container, the safe call skips the whole add expression, so the request is never
        // subscribed.
        disposable = CompositeDisposable()
        retreiveDetail()

        val mapFragment = childFragmentManager.findFragmentById(R.id.reservation_space_map)
        if (mapFragment is SupportMapFragment) {
            // getMapAsync later calls onMapReady on this fragment.
            mapFragment.getMapAsync(this)
        }

        updateContentToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        // Cancels a pending description post so that it cannot show a dialog on a destroyed view.
        handler.removeCallbacksAndMessages(null)
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeIfNeeded()
        disposable = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isPaused = true
    }

    /**
     * Fetches detail only when the api, the ticket type id and the reservation id are all present,
     * and otherwise returns silently. On error the failure is only logged and detail stays null,
     * so goComplete later does nothing.
     */
    private fun retreiveDetail() {
        val api = store?.state?.api ?: return
        val ticketTypeId = ticket?.type?.id ?: return
        val reservationId = reservation?.id ?: return
        disposable?.add(api.reservationApi.fetchReservation(reservationId, listOf(ticketTypeId))
                .forApi()
                .subscribe(
                        {
                            detail = ReservationDetail.fromResponse(it)

                            // When the arguments carry no area, attempts the camera move now that
                            // the area may come from detail; it is a no-op if overlays are still
                            // loading.
                            if (reservation?.area == null) moveToArea(this)

                            // The tag matches the one used when the order-batch child was added in
                            // onViewCreated. The safe cast yields null if that child is absent.
                            val currentFragment = childFragmentManager.findFragmentByTag("reservation_space_order_batch") as? ReservationSpaceOrderBatchFragment
                            detail?.let {
                                currentFragment?.onReservationDetailLoad(it)
                            }
                            updateContentToolbar()
                        }, {
                    Timber.d("Failed to retrieve reservation $it")
                }
                )
        )
    }

    /**
     * Returns early if the fragment is detached. Overlay loading starts before the map state
     * checks, so overlays still load when no camera setup is available.
     */
    override fun onMapReady(map: GoogleMap) {
        val context = context ?: return
        googleMap = map
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_style))
        googleMap?.setIndoorEnabled(false)
        googleMap?.setBuildingsEnabled(false)
        googleMap?.setTrafficEnabled(false)
        googleMap?.uiSettings?.setMyLocationButtonEnabled(false)

        prepareGMSGroundOverlays()
        val state = store?.state?.map ?: return
        val map = state.map ?: return
        val cameraPosition = map.defaultCameraPositionForSpaceLottery(context) ?: return
        // If the minimum zoom is null, the method returns before setting the maximum zoom and
        // moving the camera. The same holds for a null maximum zoom.
        googleMap?.setMinZoomPreference(map.deviceMinZoom(context) ?: return)
        googleMap?.setMaxZoomPreference(map.deviceMaxZoom(context) ?: return)
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Requires both overlays to be settled and an area with bounds and bearing. The camera targets
     * the bounds' centre, with a zoom fitted to mapContainer's size. A null callback, as sent by
     * the default button, re-centres without the overlay swap or the dialog.
     */
    private fun moveToArea(callback: GoogleMap.CancelableCallback?) {
        if (!defaultGroundOverlayLoaded || !spaceGroundOverlayLoaded) return
        val bounds = area?.bounds ?: return
        val bearing = area?.bearing ?: return
        val cameraPosition = CameraPosition.builder().target(bounds.center).zoom(bounds.zoomForView(mapContainer).toFloat()).bearing(bearing.toFloat()).build()
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), callback)
    }

    /**
     * Called from onMapReady, so googleMap is already set when the default overlay is added. Both
     * completions call moveToArea, and only the one that finishes second passes its guard. The
     * space overlay is chosen from area as it stands at this moment.
     */
    private fun prepareGMSGroundOverlays() {
        val context = context ?: return
        val state = store?.state?.map ?: return

        val defaultOverlay = state.defaultGroundOverlay
        if (defaultOverlay != null) {
            disposable?.add(defaultOverlay.buildGroundOverlayOptions(context)
                    .subscribe({
                        defaultGroundOverlayLoaded = true
                        defaultGroundOverlayOptions = it
                        // The default overlay appears as soon as it loads, while the space overlay
                        // waits for onFinish.
                        defaultGroundOverlay = googleMap?.addGroundOverlay(it)
                        moveToArea(this)
                    }, {
                        Timber.d("Failed to load default ground overlay")
                    })
            )
        } else {
            defaultGroundOverlayLoaded = true
        }
        val spaceOverlay = state.spaceReservationGroundOverlay(area)
        if (spaceOverlay != null) {
            disposable?.add(spaceOverlay.buildGroundOverlayOptions(context)
                    .subscribe({
                        spaceGroundOverlayLoaded = true
                        spaceGroundOverlayOptions = it
                        moveToArea(this)
                    }, {
                        Timber.d("Failed to load space ground overlay")
                    })
            )
        } else {
            spaceGroundOverlayLoaded = true
        }
    }

    /**
     * Routes every child addition into the content container.
     */
    override fun addChildFragment(fragment: Fragment, tag: String) {
        addChildFragment(R.id.reservation_space_content, fragment, tag)
    }

    fun replaceChildFragment(fragment: Fragment, tag: String) {
        // Clears every entry on the child back stack before adding, so earlier order screens
        // cannot be returned to.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        addChildFragment(fragment, tag)
    }

    /**
     * Runs after each camera animation that is given this as its callback. The space overlay
     * replaces the default one only when its options have loaded, and the 500 ms delay lets the
     * map settle before the dialog appears.
     */
    override fun onFinish() {
        spaceGroundOverlayOptions?.let {
            spaceGroundOverlay = googleMap?.addGroundOverlay(it)
            defaultGroundOverlay?.remove()
            defaultGroundOverlay = null
        }
        handler.postDelayed({
            presentDescriptionMessageIfNeeded()
        }, 500)
    }

    /**
     * Skipped once state has been saved. The message may be null when the reservation has no
     * description.
     */
    fun presentDescriptionMessageIfNeeded() {
        if (isPaused) return
        SlideUpDialogFragment().prepare(
                title = getStringByName("reservation_space_description_title"),
                message = reservation?.description,
                primaryButtonTitle = getStringByName("ok_button"),
                secondaryButonTitle = null)
                .show(childFragmentManager, "DESCRIPTION")
    }

    /**
     * Both buttons only dismiss the dialog, with no further action.
     */
    override fun onDialogPrimaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    override fun onDialogSecondaryButtonClick(dialog: SlideUpDialogFragment) {
        dialog.dismiss()
    }

    /**
     * The title and icon come from the current content child when it is a
     * ReservationSpaceContentFragment; otherwise the title is cleared and the icon hidden. The
     * back arrow appears only with more than one entry, which matches the rule in handleBack.
     */
    private fun updateContentToolbar() {
        val fragment = childFragmentManager.findFragmentById(R.id.reservation_space_content) as? ReservationSpaceContentFragment
        contentToolbarTitle.setTextOrNull(fragment?.contentTitle())
        fragment?.contentIcon()?.let {
            contentToolbarIcon.show()
            contentToolbarIcon.setImage(it)
        } ?: run {
            contentToolbarIcon.gone()
        }
        if (childFragmentManager.backStackEntryCount <= 1) {
            contentToolbar.navigationIcon = null
        } else {
            contentToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        }
    }

    override fun onBackStackChanged() {
        updateContentToolbar()
    }

    /**
     * The default button re-centres the map. Every other click here comes from the toolbar
     * navigation and pops one child entry.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reservation_space_map_default_button -> {
                moveToArea(null)
            }
            else -> {
                childFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Returns true when it pops a child entry, and false when one entry or none remains, so the
     * caller handles back itself and the last content screen is never popped.
     */
    fun handleBack(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun onChoiceClick(fragment: ChoiceFragment, item: ChoiceViewItem.Item) {
        // Pops the choice screen first, then forwards the choice to the order-batch child so it
        // can apply the selection.
        childFragmentManager.popBackStack()
        val currentFragment = childFragmentManager.findFragmentByTag("reservation_space_order_batch") as? ReservationSpaceOrderBatchFragment
        currentFragment?.onChoiceClick(fragment, item)
    }

    override fun choiceState(fragment: ChoiceFragment, item: ChoiceViewItem.Item): ChoiceState {
        val currentFragment = childFragmentManager.findFragmentByTag("reservation_space_order_batch") as? ReservationSpaceOrderBatchFragment
        // Reports UNSELECTED when no order-batch child is found.
        return currentFragment?.choiceState(fragment, item) ?: ChoiceState.UNSELECTED
    }

    fun goComplete() {
        // Does nothing until detail has loaded, because the completion screen needs the fetched
        // reservation.
        val fragment = ReservationSpaceOrderCompleteFragment().prepare(detail?.reservation ?: return)
        replaceChildFragment(fragment, "order_complete")
    }

    /**
     * When hosted in a PartyDetailDialogFragment, the whole dialog is dismissed; otherwise this
     * fragment's entry is popped from the parent's back stack.
     */
    override fun orderCompletionConfirmed() {
        val fragment = parentFragment
        if (fragment is PartyDetailDialogFragment) {
            fragment.dismiss()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun actionBarTitle() = context?.getStringByName("reservation_space_title")
    /**
     * The dialog title reuses the action bar title, so both read the same string resource.
     */
    override fun dialogTitle() = actionBarTitle()

    private fun render(event: AppEvent, state: AppState) {
    }

    /**
     * An interrupted animation does nothing, so the overlay swap and the description dialog happen
     * only after a completed move.
     */
    override fun onCancel() {
    }
}
