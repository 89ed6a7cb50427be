/*
 * A screen that pairs a map with a bounded content panel hosting a space-order batch child
 * fragment, where each reservation space is ordered by priority. onAttach reads the reservation,
 * ticket and party detail from the arguments, and onViewCreated forwards them to the child, sizes
 * the panel and fetches the order detail into orderState. When T receives the map, it styles it,
 * sets the zoom limits and camera, and loads ground overlays. moveCameraToArea is gated by two
 * flags, so it waits until both overlay loads report before it frames the selected area. Choice
 * callbacks read and write the child batch fragment's order, looked up by its tag.
 */
package app.reservation.spaceorder

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.n_2
import androidx.fragment.app.w_2
import binding.FragmentReservationSpaceBinding
import choice.ChoiceAdapter
import choice.ChoiceFragment
import choice.ChoiceListener
import choice.ChoiceState
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.Map
import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.Ticket
import app.api2.AppEvent
import app.api2.AppState
import com.galritro.app.R
import d6.t_2
import app.home.SlideUpDialogFragment
import app.home.ViewStateListener
import extensions.addChildFragment
import extensions.dpToPx
import extensions.getHostInterface
import extensions.getStringResource
import extensions.makeGone
import extensions.makeVisible
import extensions.observeOnMainThread
import extensions.setImageOrDefault
import p0.j0_2
import app.partydetail.PartyDetailDialog
import party.PartyDetailListener
import store.Store
import app.ui2.Labeled
import app.ui2.TagDialogListener

class ReservationSpaceFragment : n_2(), w_2.o_2, View.OnClickListener, Labeled, qa.d_2,
    qa.a_2.a_3, ViewStateListener, ChoiceListener, TagDialogListener,
    PartyDetailListener, ReservationCompleteHost {

    companion object {
        /**
         * The same three keys name this fragment's arguments and the arguments forwarded to the
         * child batch fragment.
         */
        private const val KEY_RESERVATION = "reservation"
        private const val KEY_TICKET = "ticket"
        private const val KEY_PARTY_DETAIL = "party_detail"

        /**
         * Tag under which the batch fragment is added and later found again by the choice
         * callbacks.
         */
        private const val CHILD_ORDER_BATCH = "reservation_space_order_batch"
    }

    lateinit var mapContainer: FrameLayout
    lateinit var contentContainer: FrameLayout
    lateinit var contentToolbar: Toolbar
    lateinit var contentToolbarIcon: ImageView
    lateinit var contentToolbarTitle: TextView
    lateinit var defaultButton: ImageButton

    var outStateSaved = false
    var reservation: Reservation? = null
    /**
     * Order detail from the space-order request, and the fallback source of the area in
     * getSelectedArea.
     */
    var orderState: ReservationDetail? = null
    var partyDetail: PartyDetail? = null
    var ticket: Ticket? = null
    /**
     * Set true when the selected-area overlay finishes loading or when no overlay matches the
     * area; moveCameraToArea needs it true.
     */
    var areaOverlayMissing = false
    /**
     * Cleared only in L, together with mapEventSubscription.
     */
    var mapEventListener: sa.d_2? = null
    var mapEventSubscription: sa.c_2? = null
    var renderSubscription: Store.Subscription? = null
    var disposables: al.a_2? = null
    var map: qa.a_2? = null
    /**
     * Set true when the default overlay finishes loading and false when the map has no overlays;
     * moveCameraToArea also needs it true.
     */
    var overlayPending = false

    /**
     * Runs the delayed camera move scheduled by L on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument leaves its field null, and the later null checks skip the work that
        // needs it.
        this.reservation = this.arguments?.getParcelable(KEY_RESERVATION)
        this.ticket = this.arguments?.getParcelable(KEY_TICKET)
        this.partyDetail = this.arguments?.getParcelable(KEY_PARTY_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentReservationSpaceBinding =
            r4.e_2.b(inflater, R.layout.fragment_reservation_space, container, false)
        // Colors, drawables and strings come from the host state, so the bindings are null when
        // there is no host interface.
        binding.colors = this.getHostInterface()?.state?.colors
        binding.drawables = this.getHostInterface()?.state?.drawables
        binding.strings = this.getHostInterface()?.state?.strings
        val view = binding.e

        this.mapContainer = view.findViewById(R.id.reservation_space_map)
        this.contentContainer = view.findViewById(R.id.reservation_space_content)
        this.contentToolbar = view.findViewById(R.id.reservation_space_content_toolbar)
        this.contentToolbarTitle = view.findViewById(R.id.reservation_space_content_toolbar_title)
        this.contentToolbarIcon = view.findViewById(R.id.reservation_space_content_toolbar_icon)
        this.defaultButton = view.findViewById(R.id.reservation_space_map_default_button)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the childFragmentManager.b(this) call in onViewCreated.
        this.childFragmentManager.O(this)
        // Both subscriptions are nulled so that a later onViewCreated starts from a fresh render
        // subscription and container.
        this.renderSubscription?.unsubscribe()
        this.renderSubscription = null
        this.disposables?.let { a2.o_2.c(it) }
        this.disposables = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.outStateSaved = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.defaultButton.setOnClickListener(this)

        this.contentToolbar.setNavigationOnClickListener(this)
        this.childFragmentManager.b(this)

        // The panel height counts a header, one extra row and one row per space, with three spaces
        // when there is no reservation or no maxSpaces.
        val orderRows = this.reservation?.maxSpaces ?: 3
        val rowSize = 44f
        val headerSize = 56f
        // For example, maxSpaces 5 gives 44*5 + 44 + 56 = 320 dp, but the result is capped at half
        // the screen height minus 100 dp so the map keeps the rest.
        val maxHeight = view.dpToPx(rowSize * (orderRows) + rowSize + headerSize).let {
            val half = view.context.resources.displayMetrics.heightPixels / 2
            val footerSize = 100f
            minOf(it, half - view.dpToPx(footerSize)).toInt()
        }
        this.contentContainer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)

        val ticket = this.ticket
        // The batch fragment is added only on a first creation, so a recreated view does not stack
        // a second one over the restored child, and only when a ticket exists.
        if (savedInstanceState == null && ticket != null) {
            val orderBatch = SpaceOrderBatchFragment()
            val r = this.reservation
            val pd = this.partyDetail
            val args = Bundle()
            args.putParcelable(KEY_RESERVATION, r)
            args.putParcelable(KEY_TICKET, ticket)
            args.putParcelable(KEY_PARTY_DETAIL, pd)
            orderBatch.arguments = args
            this.onTagSelected(orderBatch, CHILD_ORDER_BATCH)
        }

        this.renderSubscription?.unsubscribe()
        // The old subscription is dropped first, so repeated view creation holds only one render
        // subscription.
        this.renderSubscription = this.getHostInterface()?.subscribe(this::render)

        this.disposables = al.a_2()

        // Each return@run silently skips the order request if the api, ticket type, reservation or
        // container is missing.
        this.run {
            val api = this.getHostInterface()?.state?.api ?: return@run
            val ticketType = this.ticket?.ticketType ?: return@run
            val r = this.reservation ?: return@run
            val disposables = this.disposables ?: return@run
            val ticketTypeIds = m2.t_2.r(ticketType.id)
            val request = api.reservations.getSpaceOrder(r.id, r.code, ticketTypeIds)
                .observeOnMainThread()
            // Success stores the detail in orderState and errors are ignored; the observer is
            // added to disposables so onDestroyView releases it with the view.
            val observer = gl.f_2<ReservationDetail>(
                { detail -> this.orderState = detail },
                { _ -> },
                el.a_2.c)
            request.b(observer)
            disposables.b(observer)
        }

        // T is the callback this fragment hands to the map fragment in the layout.
        this.childFragmentManager.w(R.id.reservation_space_map)?.let {
            if (it is SupportMapFragment) {
                it.y4(this)
            }
        }

        this.updateToolbar()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The default button reframes the selected area, still subject to the overlay flags in
            // moveCameraToArea; every other click, including the toolbar navigation icon, goes to
            // childFragmentManager.I().
            R.id.reservation_space_map_default_button -> this.moveCameraToArea(null)
            else -> this.childFragmentManager.I()
        }
    }

    override fun navigateBack() {
        val parent = this.parentFragment
        // Inside a PartyDetailDialog the dialog handles going back, and otherwise the parent
        // fragment manager's I() is called.
        if (parent is PartyDetailDialog) {
            parent.y4()
        } else {
            this.parentFragmentManager.I()
        }
    }

    override fun w3() {
        this.updateToolbar()
    }

    override fun onTagSelected(fragment: n_2?, tag: String) {
        this.addChildFragment(R.id.reservation_space_content, fragment, tag)
    }

    fun updateToolbar() {
        // Title and icon come from the current content fragment only if it implements DialogOwner,
        // and otherwise both are cleared.
        val h = this.childFragmentManager.w(R.id.reservation_space_content) as? DialogOwner

        j0_2.d(this.contentToolbarTitle, h?.getContentTitle())

        val icon = h?.getContentIcon()
        if (icon != null) {
            this.contentToolbarIcon.makeVisible()
            this.contentToolbarIcon.setImageOrDefault(icon)
        } else {
            this.contentToolbarIcon.makeGone()
        }

        // The back arrow appears only when childFragmentManager.z() is above one, which keeps the
        // navigation icon off the first content page.
        if (this.childFragmentManager.z() <= 1) {
            this.contentToolbar.navigationIcon = null
        } else {
            this.contentToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        }
    }

    override fun getSortOrder(): Int? {
        return null
    }

    override fun getScreenTitle(): String? {
        return this.getTitle()
    }

    override fun getTitle(): String? {
        return this.context?.getStringResource("reservation_space_title")
    }

    /**
     * Returns UNSELECTED when the batch fragment, its order or an OrderPriority payload is
     * missing. Otherwise an orderable held by the fragment's own priority is SELECTED and one held
     * by another priority is HIGHLIGHTED; the identity check pi === p compares priority objects,
     * not values.
     */
    override fun getAreaOrderable(fragment: ChoiceFragment, item: ChoiceAdapter.ChoiceItem): ChoiceState {
        val o = this.childFragmentManager.x(CHILD_ORDER_BATCH) as? SpaceOrderBatchFragment ?: return ChoiceState.UNSELECTED
        val s = o.order ?: return ChoiceState.UNSELECTED
        val p = fragment.payload as? OrderPriority ?: return ChoiceState.UNSELECTED
        val orderable = s.detail.orderables[item.choice.index]
        // The first priority holding this orderable decides the state.
        s.selections.forEach { (pi, ors) ->
            ors.forEach {
                if (it != null && orderable.id == it.id) {
                    return if (pi === p) ChoiceState.SELECTED else ChoiceState.HIGHLIGHTED
                }
            }
        }
        return ChoiceState.UNSELECTED
    }

    /**
     * Writes the chosen orderable into slot 0 of the payload priority and then rebuilds every
     * adapter row from the order. Each row shows the first selection of its priority and the party
     * head count. The adapter is notified and the summary refreshed last, so they see the new
     * rows.
     */
    override fun onChoiceSelected(fragment: ChoiceFragment, item: ChoiceAdapter.ChoiceItem) {
        this.childFragmentManager.I()
        val o = this.childFragmentManager.x(CHILD_ORDER_BATCH) as? SpaceOrderBatchFragment ?: return
        val s = o.order ?: return
        val p = fragment.payload as? OrderPriority ?: return
        val detail = s.detail
        // item.choice.index picks the orderable by position in the order detail's orderables list.
        val orderable = detail.orderables[item.choice.index]
        o.order?.select(orderable, p, 0)
        o.rows.clear()
        val rows = o.rows
        val priorities = o.order?.priorities() ?: emptyList()
        rows.addAll(priorities.map { pi ->
            val selected = s.selections[pi]?.firstOrNull()
            val headCount = o.partyDetail?.headCount()
            SpaceOrderAdapter.Item(pi, selected, detail.reservation, headCount)
        })
        o.recyclerView.adapter?.notifyDataSetChanged()
        o.refreshSummary()
    }

    override fun g() {

    }

    fun getSelectedArea(): Area? {
        // The reservation's own area wins, and the area in the order detail is used only while the
        // reservation has none.
        return this.reservation?.area ?: this.orderState?.reservation?.area
    }

    /**
     * Every map call is wrapped so that a RemoteException is rethrown as sa.h_2 instead of being
     * swallowed. The method returns early without storing the map when the fragment has no
     * context.
     */
    override fun T(readyMap: qa.a_2) {
        val context = this.context ?: return
        this.map = readyMap

        val mapStyle = sa.e_2.e(context)
        try {
            readyMap.a.h0(mapStyle)
        } catch (e: RemoteException) {
            throw sa.h_2(e)
        }
        this.map?.let {
            try {
                it.a.T()
            } catch (e: RemoteException) {
                throw sa.h_2(e)
            }
        }
        this.map?.let {
            try {
                it.a.g0()
            } catch (e: RemoteException) {
                throw sa.h_2(e)
            }
        }
        this.map?.let {
            try {
                it.a.K0()
            } catch (e: RemoteException) {
                throw sa.h_2(e)
            }
        }

        val uiSettings = this.map?.d()
        if (uiSettings != null) {
            try {
                (uiSettings.a as ra.d_2).U()
            } catch (e: RemoteException) {
                throw sa.h_2(e)
            }
        }

        val overlayContext = this.context
        if (overlayContext != null) {
            this.getHostInterface()?.state?.festivalMap?.let { m ->
                val overlays = m.groundOverlays
                // The overlay flagged isDefault is preferred, and the first overlay is the
                // fallback.
                val defaultOverlay = overlays.firstOrNull { o -> o.isDefault }
                        ?: overlays.firstOrNull()
                if (defaultOverlay != null) {
                    val loading = defaultOverlay.load(overlayContext)
                    // When loading emits, the flag is set and a camera move is tried, which
                    // succeeds only if the area overlay has also reported.
                    val observer = gl.f_2<Any?>(
                            { _ ->
                                this.overlayPending = true
                                this.moveCameraToArea(null)
                            },
                            { _ -> },
                            el.a_2.c)
                    loading.b(observer)
                    this.disposables?.b(observer)
                } else {
                    this.overlayPending = false
                }

                val area = this.getSelectedArea()
                // Overlays are matched by area id; with no selected area, an overlay that has no
                // area also matches, because both ids are null.
                val selected = overlays.firstOrNull { ge -> ge.area?.id == area?.id }
                if (selected != null) {
                    val loading = selected.load(overlayContext)
                    val observer = gl.f_2<Any?>(
                            { _ ->
                                this.areaOverlayMissing = true
                                this.moveCameraToArea(null)
                            },
                            { _ -> },
                            el.a_2.c)
                    loading.b(observer)
                    this.disposables?.b(observer)
                } else {
                    // With no matching overlay, the area side of the gate opens at once and the
                    // move waits only on the default overlay.
                    this.areaOverlayMissing = true
                }
            }
        }

        // The camera starts at the map center with no tilt, using the map's bearing and its zoom
        // scaled for this context.
        this.getHostInterface()?.state?.festivalMap?.map?.let { m ->
            val target = m.center.toLatLng()
            val bearing = m.bearing.toFloat()
            val zoom = m.zoom
            val position = CameraPosition(
                    target,
                    Map.scaledZoom(zoom, context).toFloat(),
                    0f,
                    bearing)
            this.map?.let {
                // The minimum zoom equals the starting zoom, so the user cannot zoom out past the
                // initial view.
                val minZoom = Map.scaledZoom(zoom, context).toFloat()
                try {
                    it.a.f0(minZoom)
                } catch (e: RemoteException) {
                    throw sa.h_2(e)
                }
            }
            this.map?.let {
                val maxZoom = Map.scaledZoom(m.maxZoom, context).toFloat()
                try {
                    it.a.Z(maxZoom)
                } catch (e: RemoteException) {
                    throw sa.h_2(e)
                }
            }
            this.map?.e(t_2.g(position))
        }
    }

    fun moveCameraToArea(callback: ReservationSpaceFragment?) {
        // Both overlayPending and areaOverlayMissing must be true, so calls made before both
        // overlay loads have reported do nothing.
        if (!this.overlayPending || !this.areaOverlayMissing) {
            return
        }
        // Bounds and bearing come from the selected area; a reservation without an area, and no
        // loaded order state, leaves the camera where the map setup placed it.
        val bounds = this.getSelectedArea()?.bounds() ?: return
        val bearing = this.getSelectedArea()?.bearing ?: return

        val position = CameraPosition(
                bounds.e(),
                x4_2.E(bounds, this.mapContainer).toFloat(),
                0f,
                bearing.toFloat())

        val map = this.map
        if (map != null) {
            val update = t_2.g(position)
            try {
                // A null callback passes null here, and a non-null one is wrapped in qa.h_2.
                map.a.I0(update.c as z9.b_2, callback?.let { qa.h_2(it) })
            } catch (e: RemoteException) {
                throw sa.h_2(e)
            }
        }
    }

    override fun L() {
        // The listener and subscription are detached and the subscription nulled only when a
        // listener was set.
        this.mapEventListener?.let {
            this.map?.a(it)
            this.mapEventSubscription?.let { subscription ->
                try {
                    subscription.a.l()
                } catch (e: RemoteException) {
                    throw sa.h_2(e)
                }
            }
            this.mapEventSubscription = null
        }
        // The camera move is retried after 500 ms, and it still depends on both overlay flags.
        this.mainHandler.postDelayed({
            this.moveCameraToArea(null)
        }, 500L)
    }

    override fun onHide(dialog: SlideUpDialogFragment) {
        // Showing and hiding both call A4 with the same false, false arguments.
        dialog.A4(false, false)
    }

    override fun onShow(dialog: SlideUpDialogFragment) {
        dialog.A4(false, false)
    }
}
