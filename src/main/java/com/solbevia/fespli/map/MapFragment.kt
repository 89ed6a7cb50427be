/*
 * Shows a Google map with spot markers, ground overlays and two alternating bottom sheets, and
 * drives them all from the app store it subscribes to. Store events go through render to
 * mapModeDidChange, mapDidLoad and reloadMapData, which rebuild the overlay buttons, ground
 * overlays and markers from the current MapState. Taps on markers, overlay buttons, links and the
 * map are not applied to the view directly; they are turned into store dispatches, and the view
 * changes when the store's events come back. Links that arrive before the map state is ready wait
 * in pendingURLLink. Location updates follow onStart and onStop, but only after mapDidLoad has
 * created the LocationSubscriber.
 */
package com.solbevia.fespli.map

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.BottomNavigationableFragment
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.R
import com.solbevia.fespli.databinding.FragmentMapBinding
import com.solbevia.fespli.extension.addChildFragment
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.disposeIfNeeded
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStore
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.extension.gone
import com.solbevia.fespli.extension.hide
import com.solbevia.fespli.extension.hideBackButton
import com.solbevia.fespli.extension.isHiddenDefaultMapTile
import com.solbevia.fespli.extension.show
import com.solbevia.fespli.extension.showTitle
import com.solbevia.fespli.extension.zoomForView
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.InternalAppLink
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MapMode
import com.solbevia.fespli.model.MapState
import com.solbevia.fespli.model.NavigationMenu
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotList
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLinkValue
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapAction
import com.solbevia.fespli.reducer.MapEvent
import com.solbevia.fespli.view.ButtonGroup
import com.solbevia.fespli.view.ButtonGroupItem
import com.solbevia.fespli.view.ButtonGroupListener
import com.solbevia.fespli.view.CustomLinkMovementMethod
import com.solbevia.fespli.view.SimpleHtml
import com.solbevia.fespli.view.SimpleHtmlable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import com.solbevia.fespli.extension.toArrayList

/**
 * One instance serves as the listener for map callbacks, button clicks, overlay button groups,
 * location results and HTML links, so onClick has to tell the three buttons apart by view id.
 */
class MapFragment : Fragment(), BottomNavigationableFragment, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLongClickListener, LocationSubscriberListener, View.OnClickListener, ButtonGroupListener, SimpleHtmlable, CustomLinkMovementMethod.UrlClickListener {

    /**
     * Replaced in onViewCreated, which first unsubscribes any earlier subscription, and released
     * in onDestroyView, so render is registered at most once per view.
     */
    private var subscription: Subscription? = null

    /**
     * Holds only the most recent link that handleURLLink could not handle yet; it is taken and
     * cleared when a post from onResume or from the MapLoaded event runs.
     */
    private var pendingURLLink: URLLink? = null

    override var simpleHtml: SimpleHtml? = null

    companion object {
        /**
         * Peek height in dp for both bottom sheets, converted to pixels with dpToPx in
         * onCreateView.
         */
        const val PEEK_HEIGHT = 86f
        const val PEEK_HEIGHT_NORMAL = 104f
    }

    private lateinit var groundOverlayButtonGroups: LinearLayout
    private lateinit var menuButton: FloatingActionButton
    private lateinit var defaultButton: ImageButton
    private lateinit var myLocationButton: ImageButton
    private lateinit var controlButtonDivider: View
    private lateinit var tbaView: FrameLayout
    private lateinit var tbaMessageTextView: TextView
    /**
     * firstBottomSheet and secondBottomSheet take turns: replaceBottomSheet always shows new
     * content in whichever one is not current.
     */
    private lateinit var firstBottomSheet: BottomSheet
    private lateinit var secondBottomSheet: BottomSheet
    /**
     * Null until the first replaceBottomSheet call, which makes anotherBottomSheet pick
     * firstBottomSheet; after that it always points at one of the two sheets.
     */
    private var currentBottomSheet: BottomSheet? = null

    private var googleMap: GoogleMap? = null
    private var locationSubscriber: LocationSubscriber? = null

    /**
     * Every marker added to the map, including the selected-location marker, so loadSpotMarkers
     * can remove them all before it adds new ones.
     */
    private val markers: ArrayList<Marker> = arrayListOf()
    /**
     * Used by onMarkerClick to map a tapped marker back to its spot. The location marker is in
     * neither this map nor userSpotOfMarker, so a tap on it returns false.
     */
    private val spotOfMarker: HashMap<Marker, Spot> = hashMapOf()
    private val userSpotOfMarker: HashMap<Marker, UserSpot> = hashMapOf()
    private val overlays: ArrayList<GroundOverlay> = arrayListOf()
    /**
     * Main-looper handler used to post the pending-link handling so it runs after the current
     * callback returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isCurrentLocationLoaded = false
    /**
     * True until mapDidLoad has moved the camera to the map's default position; clearMapView sets
     * it again so the next load recenters the camera.
     */
    private var needsMoveToDefaults: Boolean = true
    /**
     * Bottom sheet content saved on a push, keyed by the mode being left, and removed when that
     * mode is shown again.
     */
    private val contentStateCache: HashMap<MapMode, BottomSheetContentState> = hashMapOf()

    /**
     * Each disposable belongs to one asynchronous marker or overlay load and is passed to
     * disposeIfNeeded before a new load replaces it.
     */
    private var markersDisposable: Disposable? = null
    private var userSpotMarkersDisposable: Disposable? = null
    private var locationMarkerDisposable: Disposable? = null
    private var groundOverlayDisposable: Disposable? = null

    // BottomNavigationableFragment
    override fun addChildFragment(fragment: Fragment, tag: String) {
        // Child fragments opened from bottom navigation are placed in R.id.map_frame, on top of
        // the map.
        this@MapFragment.addChildFragment(R.id.map_frame, fragment, tag)
    }

    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentMapBinding>(inflater, R.layout.fragment_map, container, false)

        // The binding's colors, drawables and strings stay null when no store is found.
        binding.colors = this.getStore()?.state?.colors
        binding.drawables = this.getStore()?.state?.drawables
        binding.strings = this.getStore()?.state?.strings

        val view = binding.root

        groundOverlayButtonGroups = view.findViewById<LinearLayout>(R.id.map_ground_overlay_button_groups)
        tbaView = view.findViewById<FrameLayout>(R.id.map_tba)
        tbaMessageTextView = view.findViewById<TextView>(R.id.map_tba_message)
        menuButton = view.findViewById<FloatingActionButton>(R.id.map_menu_button)
        defaultButton = view.findViewById<ImageButton>(R.id.map_default_button)
        myLocationButton = view.findViewById<ImageButton>(R.id.map_my_location_button)
        controlButtonDivider = view.findViewById<View>(R.id.map_control_button_divider)
        // Each BottomSheet wraps its container, its shadow view and its drag handle.
        firstBottomSheet = BottomSheet(
                view.findViewById<FrameLayout>(R.id.map_first_bottom_sheet),
                view.findViewById<View>(R.id.map_first_bottom_sheet_shadow),
                view.findViewById<View>(R.id.map_first_bottom_sheet_drag_handle)
        )
        secondBottomSheet = BottomSheet(
                view.findViewById<FrameLayout>(R.id.map_second_bottom_sheet),
                view.findViewById<View>(R.id.map_second_bottom_sheet_shadow),
                view.findViewById<View>(R.id.map_second_bottom_sheet_drag_handle)
        )

        // Set listeners
        menuButton.setOnClickListener(this)
        defaultButton.setOnClickListener(this)
        myLocationButton.setOnClickListener(this)

        // Set the bottom sheet
        listOf(firstBottomSheet, secondBottomSheet).forEach { sheet ->
            sheet.behavior.setPeekHeight(requireContext().dpToPx(PEEK_HEIGHT).toInt(), true)
            sheet.behavior.isHideable = true
            sheet.behavior.state = BottomSheetBehavior.STATE_HIDDEN
            sheet.behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // isHidden also counts a collapsed sheet with a zero peek height as hidden.
                    // Pop is dispatched only when the sheet that became hidden is still
                    // currentBottomSheet at the moment the callback runs, so dragging the shown
                    // sheet away acts like going back.
                    if (sheet.behavior.isHidden()) {
                        // The current bottom sheet finished animation to hidden
                        if (currentBottomSheet?.behavior == sheet.behavior) {
                            // Hidden from current
                            this@MapFragment.getStore()?.dispatch(AppAction.Map(MapAction.Pop))
                        }
                        // The shadow follows the sheet: invisible while the sheet is hidden,
                        // visible in any other state.
                        sheet.shadow.visibility = View.INVISIBLE
                    } else {
                        sheet.shadow.visibility = View.VISIBLE
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            })
        }
        // The callback only fires on state changes, so the shadows of the initially hidden sheets
        // have to be set invisible here.
        firstBottomSheet.shadow.visibility = View.INVISIBLE
        secondBottomSheet.shadow.visibility = View.INVISIBLE

        // imageDownloaded is called back through this SimpleHtml and redraws the tba message.
        simpleHtml = SimpleHtml(view.context, this)

        return view
    }

    override fun onStart() {
        super.onStart()
        // locationSubscriber is null until mapDidLoad creates it, so on the first start this call
        // does nothing.
        locationSubscriber?.requestLocationUpdates()
    }
    override fun onStop() {
        super.onStop()
        locationSubscriber?.removeLocationUpdates()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)

        subscription?.unsubscribe()
        // render receives every store event from here on; the bottom sheet below is set up after
        // the subscription is in place.
        subscription = this.getStore()?.subscribe(::render)

        // At this point currentBottomSheet is still null, so the menu goes into firstBottomSheet.
        replaceBottomSheet(MapMenusFragment())
    }
    override fun onDestroyView() {
        super.onDestroyView()

        subscription?.unsubscribe()
        subscription = null

        // Released together with the subscription so the view's HTML listener does not outlive the
        // view.
        simpleHtml?.dispose()
        simpleHtml = null
    }
    override fun onResume() {
        super.onResume()

        // Posted to the main handler so the link is handled after resume completes. The pending
        // link is cleared before it is handled, which may keep it again.
        handler.post {
            pendingURLLink?.let {
                pendingURLLink = null
                handleURLLink(it)
            }
        }
    }

    override fun updateActionBar(toolbar: Toolbar, actionBar: ActionBar, inflater: LayoutInflater) {
        actionBar.showTitle(inflater.context.getString(R.string.map_title))
        actionBar.hideBackButton()
    }

    /**
     * Both helpers apply only while the current sheet holds a MapMenusFragment; with any other
     * content, the first does nothing and the second returns false.
     */
    private fun scrollToTopRootBottomSheet() {
        (currentBottomSheet?.fragment as? MapMenusFragment)?.scrollToTop()
    }
    private fun needsScrollToTopRootBottomSheet(): Boolean {
        return (currentBottomSheet?.fragment as? MapMenusFragment)?.needsScroll() ?: false
    }

    /**
     * Example: if currentBottomSheet is firstBottomSheet, it is hidden, the new fragment is shown
     * in secondBottomSheet with the given state, and secondBottomSheet becomes current; the next
     * call goes back to firstBottomSheet. The hide happens before currentBottomSheet changes.
     */
    private fun replaceBottomSheet(fragment: Fragment, state: Int? = null) {
        if (currentBottomSheet != null) {
            val fragmentTransaction = this.childFragmentManager.beginTransaction()
            currentBottomSheet?.hide(fragmentTransaction)
        }
        anotherBottomSheet().show(fragment, this.childFragmentManager.beginTransaction(), state)
        currentBottomSheet = anotherBottomSheet()
    }
    /**
     * Returns firstBottomSheet whenever currentBottomSheet is null or is secondBottomSheet.
     */
    private fun anotherBottomSheet() = if (currentBottomSheet == firstBottomSheet) secondBottomSheet else firstBottomSheet

    private fun getMapState(): MapState? = this.getStore()?.state?.map

    /**
     * Leaves the view unchanged and only dispatches Pop; the sheet changes when the store answers
     * with its events.
     */
    fun hideCurrentBottomSheet() {
        this.getStore()?.dispatch(AppAction.Map(MapAction.Pop))
    }
    /**
     * Both are aliases of hideCurrentBottomSheet.
     */
    fun hideSpotsBottomSheet() { hideCurrentBottomSheet() }
    fun hideSpotDetailBottomSheet() { hideCurrentBottomSheet() }

    /**
     * Without a context the link value can't be resolved, and before the map is loaded (a link
     * that starts the app comes first) its spots aren't known, so it is kept in pendingURLLink and
     * retried in onResume or once the map is loaded. Only the latest link is kept.
     */
    override fun handleURLLink(urlLink: URLLink) {
        val ctx = context
        if (ctx == null || getMapState()?.map == null) {
            pendingURLLink = urlLink
            return
        }
        // Web links are ignored here, and so are internal links other than the five handled below.
        val value = urlLink.value(ctx)
        when (value) {
            is URLLinkValue.Web -> {}
            is URLLinkValue.InternalApp -> {
                when (value.link) {
                    is InternalAppLink.Map -> {
                        value.link.location?.let {
                            // The camera move happens even when the ground overlay lookup that
                            // follows finds nothing.
                            moveTo(it)
                        }
                        // With no ground overlay id, or an id not found in the map state, the
                        // method returns after the camera move without selecting anything.
                        val go = value.link.groundOverlayId?.let { groundOverlayId ->
                            this.getMapState()?.groundOverlays?.firstOrNull { it.id == groundOverlayId }
                        } ?: return
                        this.getStore()?.dispatch(AppAction.Map(MapAction.SelectGroundOverlay(go)))
                    }
                    is InternalAppLink.SpotCategories -> {
                        // A link to the category list only pops the current sheet.
                        hideSpotsBottomSheet()
                    }
                    is InternalAppLink.SpotCategory -> {
                        // An unknown category id, and likewise an unknown spot id below, is
                        // dropped without any dispatch.
                        val category = this.getMapState()?.categories?.firstOrNull { it.id == value.link.id } ?: return
                        this.getStore()?.dispatch(AppAction.Map(MapAction.SelectList(SpotList.SLCategory(category))))
                    }
                    is InternalAppLink.Spot -> {
                        val spot = this.getMapState()?.spots?.firstOrNull { it.id == value.link.id } ?: return
                        this.getStore()?.dispatch(AppAction.Map(MapAction.SelectItem(SpotListItem.SpotItem(spot))))
                    }
                    is InternalAppLink.LocationLink -> {
                        // A location link carries its own title, which ends up in
                        // MapMode.SelectedLocation and its detail sheet.
                        this.getStore()?.dispatch(AppAction.Map(MapAction.SelectLocation(value.link.location, title = value.link.title)))
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    // Render
    fun render(event: AppEvent, state: AppState) {
        // Activated pops the sheet, re-applies the current mode as a push, then removes the ground
        // overlays and sets needsMoveToDefaults so the next mapDidLoad recenters the camera.
        if (event is AppEvent.Activated) {
            // Clear bottom sheet
            hideCurrentBottomSheet()
            mapModeDidChange(state.map.mode, false, state.map)
            clearMapView()
        } else if (event is AppEvent.MapLoaded) {
            // Applies zoom limits, camera position, tiles and location setup before any pending
            // link is retried.
            mapDidLoad(state.map)
            // Posted like in onResume, so the sheet changes already under way settle first.
            handler.post {
                pendingURLLink?.let {
                    pendingURLLink = null
                    handleURLLink(it)
                }
            }
        } else if (event is AppEvent.Map) {
            // Map events are handled by renderMap; any other event type is ignored.
            renderMap(event.map, state.map)
        } else if (event is AppEvent.NavigationMenuChanged) {
            // Only a reselect of the Map tab while the Map tab is shown gets through. In Normal
            // mode it scrolls the menu list to top if needed, else cycles expanded, half-expanded,
            // collapsed, expanded. In any other mode it dispatches Pop. A link opening the shown
            // tab (handled in handleURLLink) is no reselect.
            if (event.currentMenu != event.menu || event.urlLink != null) {
                return
            }
            if (event.menu != NavigationMenu.Map) {
                return
            }
            // Without a current sheet there is nothing to cycle.
            val currentBehavior = currentBottomSheet?.behavior ?: return
            if (state.map.mode is MapMode.Normal) {
                if (needsScrollToTopRootBottomSheet()) {
                    scrollToTopRootBottomSheet()
                } else {
                    // Dragging, settling and hidden states are left as they are.
                    when (currentBehavior.state) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            currentBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            currentBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            currentBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
            } else {
                hideCurrentBottomSheet()
            }
        }
    }
    private fun renderMap(event: MapEvent, mapState: MapState) {
        // A mode change rebuilds markers and sheet content; an overlay change only reloads the map
        // data.
        if (event is MapEvent.ModeChanged) {
            mapModeDidChange(event.mode, event.pop, mapState)
        } else if (event is MapEvent.CurrentGroundOverlayChanged) {
            reloadMapData()
        }
    }

    // MapView EventHandler
    private fun clearMapView() {
        needsMoveToDefaults = true
        overlays.forEach {
            it.remove()
        }
        overlays.clear()
        groundOverlayDisposable?.let { it.disposeIfNeeded() }
        groundOverlayDisposable = null
    }

    /**
     * Reloads the map data first, then picks the sheet content. On pop, a cached entry restores
     * the saved fragment and sheet state and skips the camera move. On a push, the current sheet
     * content is saved under previousMode when that mode asks for it. Example: going from a list
     * to a spot saves the list sheet; popping back then shows that same fragment again instead of
     * a new SpotListFragment.
     */
    private fun mapModeDidChange(mode: MapMode, pop: Boolean, map: MapState) {
        reloadMapData()

        // The entry is removed on every call, push or pop, so a cache entry is used at most once.
        val cached = contentStateCache.remove(map.mode) // Load state if exists
        if (pop && cached != null) {
            // Restore the cache state INSTEAD OF previous bottom sheet
            replaceBottomSheet(cached.fragment, cached.state)
            return
        }
        if (!pop) {
            // Push
            // Cache current bottom state
            if (map.previousMode.needsRestoreBottomSheetState) {
                currentBottomSheet?.getContentState()?.let {
                    contentStateCache[map.previousMode] = BottomSheetContentState(it.fragment, it.state)
                }
            }
        }

        if (mode is MapMode.Normal) {
            replaceBottomSheet(MapMenusFragment())
        } else if (mode is MapMode.SelectedLocation) {
            replaceBottomSheet(SpotDetailFragment().prepare(SpotDetailTarget.LocationTarget(mode.location, title = mode.title)))
            // Selected modes centre the camera on the location without changing the zoom.
            moveTo(mode.location)
        } else if (mode is MapMode.Selected) {
            replaceBottomSheet(SpotDetailFragment().prepare(mode.item.toDetailItem()))
            moveTo(mode.item.location)
        } else if (mode is MapMode.SelectedList) {
            replaceBottomSheet(SpotListFragment().prepare(mode.list))
            // bounds may be null, and then the camera does not move.
            val bounds = mode.list.bounds(map)
            // On pop back to a list the camera stays where it is, so the view the user left is
            // kept.
            if (!pop) {
                bounds?.let {
                    moveTo(it, mode.list.bearing(map)?.toFloat())
                }
            }
        }
    }

    /**
     * Called from onMapReady and on MapLoaded; either call may happen first, so each step checks
     * googleMap and the map state.
     */
    private fun mapDidLoad(mapState: MapState) {
        val ctx = context ?: return

        // The flag is cleared only when a default camera position exists; otherwise a later load
        // will try again.
        if (needsMoveToDefaults) {
            mapState.map?.defaultCameraPosition(ctx)?.let {
                googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(it))
                needsMoveToDefaults = false
            }
        }

        // Falls back to zoom 2 to 20 when the state has no map.
        googleMap?.setMinZoomPreference(mapState.map?.deviceMinZoom(ctx) ?: 2.0f)
        googleMap?.setMaxZoomPreference(mapState.map?.deviceMaxZoom(ctx) ?: 20.0f)
        // Restricts the camera target to the state's bounds only when bounds are set.
        mapState.bounds?.let { googleMap?.setLatLngBoundsForCameraTarget(it) }

        // When default tiles are hidden, the base map is switched off and a tile overlay of the
        // background colour is drawn at zIndex -1 beneath everything else, without fading in.
        if (ctx.isHiddenDefaultMapTile() == true) {
            googleMap?.mapType = GoogleMap.MAP_TYPE_NONE
            // Uses the named color when it resolves, otherwise the color resource of the same
            // name.
            val backgroundColor = ctx.getColorByName("windowBackgroundTint") ?: ctx.getColorWithCompat(R.color.windowBackgroundTint)
            googleMap?.addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(ColorTileProvider(backgroundColor, ctx))
                    .zIndex(-1f)
                    .fadeIn(false))
        }

        // Defaults to true when there is no store or no map, so the location button and divider
        // stay visible.
        val needsGps = this.getStore()?.state?.map?.map?.needsGps ?: true
        if (!needsGps) {
            myLocationButton.gone()
            controlButtonDivider.gone()
        } else {
            myLocationButton.show()
            controlButtonDivider.show()
        }

        updateTbaView()

        if (mapState.map != null) {
            if (needsGps) {
                // Each load replaces the subscriber, first stopping the old one's updates.
                locationSubscriber?.removeLocationUpdates()
                locationSubscriber = LocationSubscriber(ctx, this, this)
                // On API 23 and above, with fine location already granted, the my-location layer
                // is turned on and the subscriber is told through onRequestPermissionsResult;
                // without the permission, requestLocationUpdates is called. Below API 23, the
                // layer is turned on directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ctx.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap?.isMyLocationEnabled = true
                        locationSubscriber?.onRequestPermissionsResult()
                    } else {
                        locationSubscriber?.requestLocationUpdates()
                    }
                } else {
                    googleMap?.isMyLocationEnabled = true
                    locationSubscriber?.requestLocationUpdates()
                }
            }
        }
        // Runs even without a map or permission, so markers and overlays reflect the current
        // state.
        reloadMapData()
    }

    private fun updateTbaView() {
        // tba_message_map is used when it is non-empty, otherwise tba_message, and an empty string
        // if neither resolves.
        val tbaMessage = context?.getStringByName("tba_message") ?: ""
        // Uses let rather than ?.let so a null lookup still reaches the isNullOrEmpty fallback.
        val tbaMessageMap = context?.getStringByName("tba_message_map").let {
            if (it.isNullOrEmpty()) tbaMessage else it
        }
        setSimpleHtmlOrNullWithTextView(tbaMessageTextView, tbaMessageMap)
        // The tba view shows only while the state has no map, covering the empty map.
        this.getStore()?.state?.map?.map.let {
            if (it == null) {
                tbaView.show()
            } else {
                tbaView.hide()
            }
        }
    }

    /**
     * Animates to the same default position that mapDidLoad jumps to without animation.
     */
    private fun moveToDefault() {
        val ctx = context ?: return
        val mapState = getMapState() ?: return
        mapState.map?.defaultCameraPosition(ctx)?.let {
            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(it))
        }
    }
    private fun moveToCurrent() {
        // Does nothing until the subscriber exists and has a location.
        locationSubscriber?.current()?.let {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLng(com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude)))
        }
    }
    /**
     * Keeps the current zoom and only changes the camera target.
     */
    private fun moveTo(location: Location) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(location.asLatLng()))
    }
    /**
     * Needs the laid-out map view to work out a zoom that fits the bounds; without a view there is
     * no camera move. The bearing is applied only when given.
     */
    private fun moveTo(bounds: LatLngBounds, bearing: Float?) = view?.findViewById<View>(R.id.map)?.let {
        val position = CameraPosition.builder().target(bounds.center).zoom(bounds.zoomForView(it).toFloat())
        bearing?.let { position.bearing(it) }
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position.build()))
    }

    /**
     * Order within one reload: overlay buttons, then ground overlays, then markers, all from the
     * same MapState.
     */
    private fun reloadMapData() {
        getMapState()?.let {
            updateGroundOverlayButtonGroup(it.groundOverlaysByGroup, it.selectedGroundOverlays)
            updateGMSGroundOverlay(it.currentGroundOverlays)
            updateMarkers(it)
        }
    }

    private fun updateGMSGroundOverlay(groundOverlays: List<com.solbevia.fespli.model.GroundOverlay>) {
        // Returns early when detached, so requireContext below cannot throw.
        context ?: return
        val ctx = this.requireContext()
        // Removes the previous overlays from the map and cancels any load still running before
        // starting a new one.
        overlays.forEach {
            it.remove()
        }
        groundOverlayDisposable?.let { it.disposeIfNeeded() }
        val options = groundOverlays.map { it.buildGroundOverlayOptions(ctx) }
        // zipIterable emits once every option source has an item, combining one item from each
        // into a list; prefetch is 5 and errors are not delayed. One failing source therefore
        // means none of that batch is added, and the error is only logged. An empty list adds
        // nothing.
        groundOverlayDisposable = Observable.zipIterable(options, { v: Array<Any> ->
            v.filterIsInstance<GroundOverlayOptions>().toArrayList()
        }, false, 5)
                .subscribe({ options ->
                    overlays.addAll(options.mapNotNull { this.googleMap?.addGroundOverlay(it) })
                }, { e ->
                    Timber.d("Overlay image load error $e")
                })
    }

    /**
     * Clears every marker and both lookup maps at once, then starts three independent loads:
     * spots, user spots and, only when a location is given, its own marker. Each load adds its
     * markers as soon as its batch is complete.
     */
    private fun loadSpotMarkers(spots: List<Spot>, userSpots: List<UserSpot>, location: Location?, mode: MapMode) {
        context ?: return
        val ctx = this.requireContext()
        markers.forEach {
            it.remove()
        }
        markers.clear()
        spotOfMarker.clear()
        userSpotOfMarker.clear()

        // With no map yet, the method returns after clearing, and none of the three loads is
        // started or disposed.
        val googleMap = googleMap ?: return
        markersDisposable?.let { it.disposeIfNeeded() }
        markersDisposable = Observable.zipIterable(spots.map { it.retrieveMarkerOption(ctx, mode) }, { v: Array<Any> ->
            v.filterIsInstance<Pair<Spot, MarkerOptions>>().toArrayList()
        }, false, 5)
                .subscribe({ options ->
                    options.forEach {
                        // A marker that the map does not return is skipped, and its spot is not
                        // recorded.
                        val marker = googleMap.addMarker(it.second) ?: return@forEach
                        markers.add(marker)
                        spotOfMarker[marker] = it.first
                    }
                }, { e ->
                    Timber.d("Failed to load spot marker $e")
                })

        userSpotMarkersDisposable?.let { it.disposeIfNeeded() }
        userSpotMarkersDisposable = Observable.zipIterable(userSpots.map { it.retrieveMarkerOption(ctx, mode) }, { v: Array<Any> ->
            v.filterIsInstance<Pair<UserSpot, MarkerOptions>>().toArrayList()
        }, false, 5)
                .subscribe({ options ->
                    options.forEach {
                        val marker = googleMap.addMarker(it.second) ?: return@forEach
                        markers.add(marker)
                        userSpotOfMarker[marker] = it.first
                    }
                }, { e ->
                    Timber.d("Failed to load spot marker $e")
                })

        locationMarkerDisposable?.let { it.disposeIfNeeded() }
        // The location marker goes into markers only, so it is removed on the next reload but
        // cannot be resolved in onMarkerClick.
        locationMarkerDisposable = location?.retrieveMarkerOption(ctx, mode)?.subscribe({ options ->
            val marker = googleMap.addMarker(options)
            marker?.let {
                markers.add(it)
            }
        }, { e ->
            Timber.d("Failed to load spot marker $e")
        })
    }

    private fun updateMarkers(mapState: MapState) {
        val spots = mapState.currentSpots
        val userSpots = mapState.userSpots
        val mode = mapState.mode
        val previousMode = mapState.previousMode
        // A Selected mode reached from a list keeps showing only that list's spots, so picking an
        // item does not bring back all the other markers. User spots are shown in every mode.
        if (mode is MapMode.Normal) {
            loadSpotMarkers(spots, userSpots, null, mode)
        } else if (mode is MapMode.Selected) {
            if (previousMode is MapMode.SelectedList) {
                loadSpotMarkers(previousMode.list.filterSpots(spots), userSpots, null, mode)
            } else {
                loadSpotMarkers(spots, userSpots, null, mode)
            }
        } else if (mode is MapMode.SelectedList) {
            loadSpotMarkers(mode.list.filterSpots(spots), userSpots, null, mode)
        } else if (mode is MapMode.SelectedLocation) {
            val location = mode.location
            loadSpotMarkers(spots, userSpots, location, mode)
        }
    }

    /**
     * Rebuilds all groups from scratch on each reload. A group gets buttons only when it has two
     * or more overlays; a button shows the icon when there is one, otherwise the title, and it is
     * focused when its id matches the selected overlay of that group.
     */
    private fun updateGroundOverlayButtonGroup(overlaysByGroup: HashMap<String, ArrayList<com.solbevia.fespli.model.GroundOverlay>>, selected: HashMap<String, com.solbevia.fespli.model.GroundOverlay>) {
        val ctx = this.requireContext()
        groundOverlayButtonGroups.removeAllViews()
        overlaysByGroup.forEach {
            val currentOverlay = selected[it.key]
            val buttonGroup = ButtonGroup(ctx)
            if (it.value.count() <= 1) return@forEach
            buttonGroup.setItems(it.value.map {
                val focus = currentOverlay != null && it.id == currentOverlay.id
                val image = it.iconImage(ctx)
                if (image != null) {
                    ButtonGroupItem(null, image, focus)
                } else {
                    ButtonGroupItem(it.title(ctx), null, focus)
                }
            })
            // The group key is stored as the name so onButtonGroupItemSelect can find the overlay
            // list again.
            buttonGroup.name = it.key
            buttonGroup.listener = this
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = ctx.dpToPx(8f).toInt()
                bottomMargin = ctx.dpToPx(8f).toInt()
                marginEnd = ctx.dpToPx(8f).toInt()
                marginStart = ctx.dpToPx(8f).toInt()
                gravity = Gravity.END
            }
            buttonGroup.layoutParams = params
            groundOverlayButtonGroups.addView(buttonGroup)
        }
    }

    /**
     * The index is taken from the current state's list for the group's name, so it matches the
     * order the buttons were built in from that list.
     */
    override fun onButtonGroupItemSelect(butonGroup: ButtonGroup, index: Int) {
        val mapState = getMapState() ?: return
        val name = butonGroup.name ?: return
        val ls = mapState.groundOverlaysByGroup[name] ?: return
        ls[index].let {
            this.getStore()?.dispatch(AppAction.Map(MapAction.SelectGroundOverlay(it)))
        }
    }

    // OnMapReadyCallback
    override fun onMapReady(map: GoogleMap) {
        // Returns without keeping the map when detached, so onMapReady is the only place googleMap
        // is set.
        val ctx = context ?: return
        googleMap = map
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(ctx, R.raw.google_map_style))
        googleMap?.isIndoorEnabled = false
        googleMap?.isBuildingsEnabled = false
        googleMap?.isTrafficEnabled = FESPLIKit.isMapTrafficEnabled()
        // The built-in my-location button is off; myLocationButton and moveToCurrent take its
        // place.
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.setOnMarkerClickListener(this)
        googleMap?.setOnMapLongClickListener(this)

        // With no store state the map is configured but not loaded; a later MapLoaded event calls
        // mapDidLoad.
        val mapState = this.getStore()?.state?.map ?: return
        mapDidLoad(mapState)
    }

    // ActivityCompat.OnRequestPermissionsResultCallback
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The subscriber is told first; the my-location layer is turned on only when fine location
        // was granted.
        locationSubscriber?.onRequestPermissionsResult()
        val ctx = context ?: return
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap?.isMyLocationEnabled = true
        }
    }

    // LocationSubscriberListener
    override fun onRequestGPSEnabled() {
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // lastLocation may be null, and then a null current location is dispatched.
        val location = locationResult.lastLocation?.let { Location(it.latitude, it.longitude) }
        // Store Current location
        this.getStore()?.dispatch(AppAction.CurrentLocation(location))

        if (!isCurrentLocationLoaded) {
            isCurrentLocationLoaded = true
        }
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
    }

    // OnClickListener
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.map_menu_button -> {
                scrollToTopRootBottomSheet()
                replaceBottomSheet(MapMenusFragment())
            }
            R.id.map_default_button -> moveToDefault()
            R.id.map_my_location_button -> moveToCurrent()
        }
    }

    // GoogleMap.OnMarkerClickListener
    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true consumes the tap, so the map does not apply its default marker behaviour;
        // a marker in neither map returns false.
        spotOfMarker[marker]?.let {
            this.getStore()?.dispatch(AppAction.Map(MapAction.SelectSpotMarker(it)))
            return true
        }
        userSpotOfMarker[marker]?.let {
            this.getStore()?.dispatch(AppAction.Map(MapAction.SelectItem(SpotListItem.UserSpotItem(it))))
            return true
        }
        return false
    }

    // GoogleMap.OnMapLongClickListener
    override fun onMapLongClick(latLng: LatLng) {
        // A long press selects that point as a location only when FESPLIKit.isMapLocationEnabled
        // returns true; the title is null.
        if (FESPLIKit.isMapLocationEnabled()) {
            this.getStore()?.dispatch(AppAction.Map(MapAction.SelectLocation(Location(latLng.latitude, latLng.longitude), null)))
        }
    }

    // Listener
    override fun imageDownloaded() {
        // Redraws the tba message so images that finished downloading appear in it.
        updateTbaView()
    }

    // Listener
    override fun onUrlClick(widget: TextView, uri: Uri) {
        // Links tapped in HTML text are passed to the store with the SYSTEM opener instead of
        // being opened here.
        this.getStore()?.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.SYSTEM)))
    }

    // Public
    override fun handleBack(): Boolean {
        // Back is consumed by popping whenever the mode is not Normal; in Normal mode, or without
        // a store, it returns false.
        val mode = this.getStore()?.state?.map?.mode ?: return false
        if (mode !is MapMode.Normal) {
            hideCurrentBottomSheet()
            return true
        }
        return false
    }
}

/**
 * A null state means half-expanded.
 */
fun BottomSheetBehavior<*>.show(newState: Int?) {
    state = newState ?: BottomSheetBehavior.STATE_HALF_EXPANDED
}

fun BottomSheetBehavior<*>.hide() {
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>.isHidden(): Boolean {
    // A collapsed sheet with a zero peek height is counted as hidden, since none of it is on
    // screen.
    return state == BottomSheetBehavior.STATE_HIDDEN
            || (state == BottomSheetBehavior.STATE_COLLAPSED && this.peekHeight == 0)
}
