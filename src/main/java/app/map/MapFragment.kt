/*
 * Shows a map with two alternating bottom sheets and keeps markers, ground-overlay buttons and
 * sheet content in step with the host store. onViewCreated subscribes render to the store, and
 * render sends each event to applyMapState, handleNavigation or renderOverlays. renderOverlays
 * filters spots and user spots and passes them to renderSpots, which builds marker pipelines and
 * keeps their subscriptions in fields so the next redraw can release them. Taps, buttons and sheet
 * closes do not change the view directly: they dispatch Map2 actions, and the view is redrawn from
 * the store's reply. The map object arrives later through T, and until then camera and marker work
 * is skipped and URL links are kept in pendingUrlLink.
 */
package app.map

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Size
import android.util.SizeF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui2.MainApplication
import app.ui2.ToolbarHost
import app.databinding.FragmentMapBinding
import app.binding.Destination
import app.binding.LinkTarget
import app.binding.MarkerOptionsMapper
import app.binding.Menu2
import app.navigation.NavigationEvent
import app.binding.SpotMarkerFactory
import app.binding.SpotMarkerPairMapper
import app.binding.UrlLink
import app.binding.UserSpotMapper
import app.binding.UserSpotPairer
import app.store.Store
import app.ui3.BitmapProvider
import app.util.dpToPx
import app.util.getColorByName
import app.util.getDrawableById
import app.util.getHostInterface
import app.util.getNamedImage
import app.util.getStringResource
import app.util.makeGone
import app.util.makeInvisible
import app.util.makeVisible
import app.util.replaceChildFragment
import app.home.ButtonGroupListener
import app.widget.ButtonItem
import app.widget.HtmlImageGetter
import app.home.HtmlTextHost
import app.home.HtmlTextRenderer
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.LocationMarkerRenderer
import com.solbevia.fespli.model.Map
import com.solbevia.fespli.model.MapInfo
import com.solbevia.fespli.model.SelectionState
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotBitmapLoader
import com.solbevia.fespli.model.SpotFilter
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.model.UserSpotBitmapFunction
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.api2.MapAction
import app.api2.MapEvent
import com.solbevia.fespli.view.ButtonGroup
import com.galritro.app.R
import util.toArrayList

/**
 * Implements the host, map-callback, location, button-group and HTML-renderer interfaces so that
 * each of these sources calls back into this one fragment, mostly to dispatch an action or redraw
 * from state.
 */
class MapFragment : Fragment(), ToolbarHost, qa.d_2, qa.a_2.c_2, qa.a_2.b_2, LocationUpdateListener,
		View.OnClickListener, ButtonGroupListener, HtmlTextHost, HtmlImageGetter.Listener {
	companion object

	/**
	 * Each button reads current state when clicked: the default button hands the map info's camera
	 * position to the map, the location button uses the last fix held by locationSource, and the
	 * menu button scrolls the sheet and opens a fresh search sheet. Each returns quietly when its
	 * input is missing.
	 */
	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.map_default_button -> {
				val context = getContext() ?: return
				val map = getMapState()?.map ?: return
				val cameraPosition = map.toCameraPosition(context)
				googleMap?.c(d6.t_2.g(cameraPosition))
			}
			R.id.map_my_location_button -> {
				val location = locationSource?.lastLocation ?: return
				googleMap?.c(d6.t_2.h(LatLng(location.latitude, location.longitude)))
			}
			R.id.map_menu_button -> {
				scrollSheetToTop()
				showBottomSheetFragment(MapSearchFragment(), null)
			}
		}
	}

	/**
	 * The button group's name is the key renderOverlays set with setName, and the index matches
	 * the overlay list order because the items were built from that same list. A miss at any step
	 * of the lookup dispatches nothing.
	 */
	override fun onButtonChecked(butonGroup: ButtonGroup, index: Int) {
		val overlay = getHostInterface(this)
				?.state
				?.map
				?.groundOverlaysByName
				?.get(butonGroup.name)
				?.get(index)

		if (overlay != null) {
			getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectGroundOverlay(overlay)))
		}
	}

	/**
	 * Marker taps are resolved through the two lookup maps that renderSpots clears on every
	 * redraw. Spot markers are checked before user-spot markers. Returning true reports the tap as
	 * consumed, and false lets an unknown marker fall through.
	 */
	override fun c0(marker: sa.f_2): Boolean {
		spotsByMarker[marker]?.let { spot ->
			getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectSpotMarker(spot)))
			return true
		}

		userSpotsByMarker[marker]?.let { spot ->
			getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectItem(SpotListItem.UserSpotItem(spot))))
			return true
		}

		return false
	}

	/**
	 * Used on activation, on back presses and when the home menu is re-selected, to return the
	 * store to the unselected mode.
	 */
	fun dispatchClearSelection() {
		getHostInterface(this)?.dispatch(Action.Map2(MapAction.Dismiss))
	}

	/**
	 * Used only to delay replaying pendingUrlLink in T. showBottomSheetFragment posts through its
	 * own handlers.
	 */
	val handler: Handler = Handler(Looper.getMainLooper())
	/**
	 * applyMapState moves the camera only while this is true and then clears it. The Activated
	 * event sets it again, so each activation starts from the map's default view.
	 */
	var needsInitialCamera: Boolean = true

	/**
	 * Rebuilds all spot, user-spot and location markers for one mode. It first empties the marker
	 * list and both lookup maps, then replaces each of the three async pipelines, releasing the
	 * old subscription before storing the new observer. Sizes are chosen in dp, converted to
	 * pixels and folded into a cache key, so selected and plain markers get different bitmaps.
	 */
	fun renderSpots(spots: ArrayList<Spot>, userSpots: ArrayList<UserSpot>, currentLocation: Location?, mode: SelectionState) {
		val context = getContext() ?: return
		for (marker in spotMarkers) {
			// A RemoteException from the marker call is rethrown wrapped as sa.h_2 instead of
			// being swallowed. The same pattern guards every delegate call in this class.
			try {
				marker.a.n()
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		spotMarkers.clear()
		spotsByMarker.clear()
		userSpotsByMarker.clear()
		// Without a map the method stops after clearing the lookup maps, so marker taps resolve to
		// nothing and the old subscriptions stay in place.
		val googleMap = this.googleMap ?: return
		spotSubscription?.let { a2.o_2.c(it) }
		val list0 = spots.map {
			// A spot matching the selected list item is drawn at 43x53 dp and every other spot at
			// 26x33 dp.
			val size = when {
				it.matchesListItem(mode) -> SizeF(43.0f, 53.0f)
				else -> SizeF(26.0f, 33.0f)
			}
			val sizeInt = Size((dpToPx(size.width, context).toInt()), (dpToPx(size.height, context).toInt()))
			// The key joins the icon, the colour and the pixel size. For example, icon "food",
			// colour "red" and a pixel size of 52x66 give "food_red_52x66", so a selected spot and
			// a plain spot never share a key.
			val key = "${it.icon}_${it.colorName}_${sizeInt.width}x${sizeInt.height}"
			// The frame drawable is converted once and kept on Spot. The .also runs only when the
			// cache was empty, and a missing drawable leaves it null, so the lookup is repeated on
			// the next call.
			val placeholder = Spot.placeholderIcon ?: run {
				val drawable = getDrawableById(
						context,
						R.drawable.marker_icon_frame
				)
				drawable?.let { d -> y3.b_2.a(d) }
			}.also { Spot.placeholderIcon = it }
			val selected = Spot.selectedIcon ?: run {
				val drawable = getDrawableById(
						context,
						R.drawable.marker_icon_content
				)
				drawable?.let { d -> y3.b_2.a(d) }
			}.also { Spot.selectedIcon = it }
			// A cached icon is wrapped in a ready single through BitmapProvider. Otherwise the
			// named image "map_icon_<icon>" is loaded from resources.
			val cached = Spot.iconCache[it.icon]
			val iconSingle = when {
				null != cached -> yk.f_2.l(BitmapProvider(cached))
				else -> getNamedImage(context, "map_icon_${it.icon}").load(context)
			}
			// Three jl.o_2 stages wrap the icon source with SpotBitmapLoader, SpotMarkerFactory
			// and SpotMarkerPairMapper in turn, giving one pipeline per spot.
			val spotBitmap = jl.o_2(
					iconSingle,
					SpotBitmapLoader(it, context, sizeInt.width, sizeInt.height, placeholder, selected, key)
			)
			val options = jl.o_2(spotBitmap, SpotMarkerFactory(it, mode))
			val spotOptions = jl.o_2(options, SpotMarkerPairMapper(it))
			spotOptions
		}
		// All per-spot pipelines are combined with SpotMarkerZipper and consumed by one observer
		// that uses MarkerSetter for results and SpotMarkerErrorHandler for errors. The observer
		// is kept so the next call can release it.
		val combined = yk.f_2.u(list0, SpotMarkerZipper)
		val spotObserver = gl.f_2(MarkerSetter(googleMap, this), SpotMarkerErrorHandler, el.a_2.c)
		combined.b(spotObserver)
		spotSubscription = spotObserver
		userSpotSubscription?.let { a2.o_2.c(it) }
		val list1 = userSpots.map {
			// A user spot is enlarged only when the mode selects a user spot with the same name,
			// so user spots that share a name are enlarged together.
			val selectedItem = (mode as? SelectionState.Selected)?.item as? SpotListItem.UserSpotItem
			val size = when {
				selectedItem != null && it.name == selectedItem.userSpot.name -> SizeF(36.0f, 53.0f)
				else -> SizeF(22.4f, 33.0f)
			}
			val sizeInt = Size((dpToPx(size.width, context).toInt()), (dpToPx(size.height, context).toInt()))
			// All user spots use the bookmark icon, so only the pixel size separates their cache
			// keys.
			val key = "${sizeInt.width}x${sizeInt.height}"
			val placeholder = UserSpot.placeholderIcon ?: run {
				val drawable = getDrawableById(
						context,
						R.drawable.location_marker_icon_frame
				)
				drawable?.let { d -> y3.b_2.a(d) }
			}.also { UserSpot.placeholderIcon = it }
			val selected = UserSpot.selectedIcon ?: run {
				val drawable = getDrawableById(
						context,
						R.drawable.location_marker_icon_content
				)
				drawable?.let { d -> y3.b_2.a(d) }
			}.also { UserSpot.selectedIcon = it }
			val cached = UserSpot.iconCache["map_icon_bookmark"]
			val iconSingle = when {
				null != cached -> yk.f_2.l(BitmapProvider(cached))
				else -> getNamedImage(context, "map_icon_bookmark").load(context)
			}
			val spotBitmap = jl.o_2(
					iconSingle,
					UserSpotBitmapFunction(context, sizeInt.width, sizeInt.height, it, placeholder, selected, key)
			)
			val options = jl.o_2(spotBitmap, UserSpotMapper(it))
			val spotOptions = jl.o_2(options, UserSpotPairer(it))
			spotOptions
		}
		val combined2 = yk.f_2.u(list1, UserSpotMarkerZipper)
		val userSpotObserver = gl.f_2(MarkerAddLambda(googleMap, this), UserSpotMarkerErrorHandler, el.a_2.c)
		combined2.b(userSpotObserver)
		userSpotSubscription = userSpotObserver
		locationSubscription?.let { a2.o_2.c(it) }
		// A location marker is built only when currentLocation is given. Otherwise
		// locationSubscription becomes null after the old one was released. This pipeline has a
		// single source, so no zipper is used.
		val location = when {
			null != currentLocation -> {
				val size = SizeF(36.0f, 53.0f)
				val sizeInt = Size((dpToPx(size.width, context).toInt()), (dpToPx(size.height, context).toInt()))
				val key = "${sizeInt.width}x${sizeInt.height}"
				val placeholder = Location.placeholderIcon ?: run {
					val drawable = getDrawableById(
							context,
							R.drawable.location_marker_icon_frame
					)
					drawable?.let { d -> y3.b_2.a(d) }
				}.also { Location.placeholderIcon = it }
				val selected = Location.selectedIcon ?: run {
					val drawable = getDrawableById(
							context,
							R.drawable.location_marker_icon_content
					)
					drawable?.let { d -> y3.b_2.a(d) }
				}.also { Location.selectedIcon = it }
				val cached = Location.iconCache["map_icon_dot"]
				val iconSingle = when {
					null != cached -> yk.f_2.l(BitmapProvider(cached))
					else -> getNamedImage(context, "map_icon_dot").load(context)
				}
				val spotBitmap = jl.o_2(
						iconSingle,
						LocationMarkerRenderer(context, sizeInt.width, sizeInt.height, currentLocation, placeholder, selected, key)
				)
				val options = jl.o_2(spotBitmap, MarkerOptionsMapper(currentLocation))
				val locationObserver = gl.f_2(MarkerAddAction(googleMap, this), LocationMarkerErrorHandler, el.a_2.c)
				options.b(locationObserver)
				locationObserver
			}
			else -> null
		}
		locationSubscription = location
	}

	/**
	 * Applies store map info to the map: a one-time initial camera, zoom limits, bounds, the
	 * visibility of the location controls, location tracking, and finally the overlays. Without a
	 * context nothing happens. Without a map only the control, message and location parts run.
	 */
	fun applyMapState(map: MapInfo) {
		val context = getContext() ?: return
		// If the map or the camera position is missing, the flag stays set and the next call tries
		// again.
		if (needsInitialCamera && null != googleMap) {
			val cameraPosition = map.map?.toCameraPosition(context)
			if (null != cameraPosition) {
				googleMap?.e(d6.t_2.g(cameraPosition))
				needsInitialCamera = false
			}
		}
		googleMap?.let { googleMap ->
			val minZoom = map.map?.let { zoom -> Map.toPixels(zoom.minZoom, context).toFloat() } ?: 2.0f
			try {
				googleMap.a.f0(minZoom)
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		googleMap?.let { googleMap ->
			val maxZoom = map.map?.let { zoom -> Map.toPixels(zoom.maxZoom, context).toFloat() } ?: 20.0f
			try {
				googleMap.a.Z(maxZoom)
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		// Only the first area whose type is "bounds" is used. Later ones are ignored, and with
		// none the call is skipped.
		val bounds = map.areas.firstOrNull { it.type == "bounds" }?.bounds
		if (null != bounds) {
			googleMap?.let { googleMap ->
				try {
					googleMap.a.z(bounds)
				} catch (e: RemoteException) {
					throw sa.h_2(e)
				}
			}
		}
		// Never true: the lookup yields either false or null.
		val showHiddenSheets = (context.applicationContext as? MainApplication)?.let { false }
		if (true == showHiddenSheets) {
			googleMap?.let { googleMap ->
				try {
					googleMap.a.I()
				} catch (e: RemoteException) {
					throw sa.h_2(e)
				}
			}
			val dim = getColorByName(context, "windowBackgroundTint") ?: u3.a_2.b(context, R.color.windowBackgroundTint)
			val tileOverlayOptions = sa.j_2()
			tileOverlayOptions.c = sa.n_2(BackgroundTileProvider(context, dim))
			tileOverlayOptions.q = -1.0f
			tileOverlayOptions.x = false
			googleMap?.let { googleMap ->
				try {
					googleMap.a.D0(tileOverlayOptions)
				} catch (e: RemoteException) {
					throw sa.h_2(e)
				}
			}
		}
		// Defaults to true when any link in the chain is null, so the location controls hide only
		// when showLocation is explicitly false.
		val status = getHostInterface(this)
				?.state
				?.map
				?.map
				?.showLocation
				?: true
		when {
			false != status -> {
				myLocationButton.makeVisible()
				controlButtonDivider.makeVisible()
			}
			else -> {
				myLocationButton.makeGone()
				controlButtonDivider.makeGone()
			}
		}
		updateTbaMessage()
		// Tracking restarts only when map info exists and location is shown. The old source is
		// stopped before a new one replaces it, so two sources never both run.
		when {
			null != map.map && status -> {
				locationSource?.stop()
				locationSource = LocationSource(context, this, this)
				when {
					// Below API 23 Android grants permissions at install time, so the map delegate
					// is enabled and the source started directly. From API 23 a result of 0, the
					// value of PackageManager.PERMISSION_GRANTED, gets the same delegate call and
					// a refresh, and any other result only starts the source.
					Build.VERSION.SDK_INT < 23 -> {
						googleMap?.let { googleMap ->
							try {
								googleMap.a.u0()
							} catch (e: RemoteException) {
								throw sa.h_2(e)
							}
						}
						locationSource?.start()
					}
					0 == checkLocationPermission(context) -> {
						googleMap?.let { googleMap ->
							try {
								googleMap.a.u0()
							} catch (e: RemoteException) {
								throw sa.h_2(e)
							}
						}
						locationSource?.refresh()
					}
					else -> locationSource?.start()
				}
			}
		}
		renderOverlays()
	}

	/**
	 * Chooses the sheet content and camera move for the store's current mode. A Back into a mode
	 * that has saved sheet content restores that content and stops there. A Dismiss from the list
	 * or unselected mode saves the current sheet under that mode first.
	 */
	fun handleNavigation(transition: NavigationEvent, map: MapInfo) {
		renderOverlays()
		// The saved entry is removed on every call, even when it is not restored, so it lasts only
		// until the next navigation into that mode.
		val saved = pendingFragmentsByMode.remove(map.mode())
		if (transition == NavigationEvent.Back && null != saved) {
			showBottomSheetFragment(saved.fragment, saved.state)
			(saved.fragment as? MapSearchFragment)?.run {
				// A non-empty previous query is written back into the restored search view and
				// then cleared, so it is applied once.
				val query = lastQuery?.takeIf(String::isNotEmpty) ?: return@run
				searchView.t(query)
				searchView.requestFocus()
				lastQuery = null
			}
			return
		}
		// Saving under previousMode lets a later Back into that mode find this fragment and its
		// sheet state in pendingFragmentsByMode.
		if (transition == NavigationEvent.Dismiss) {
			val selectionState = map.previousMode()
			if (selectionState is SelectionState.Unselected || selectionState is SelectionState.SelectedList) {
				val content = activeBottomSheet?.run {
					val current = fragment
					if (null != current) BottomSheetContentState(current, behavior.g2) else null
				}
				if (null != content) {
					pendingFragmentsByMode[map.previousMode()] = BottomSheetContentState(
							content.fragment, content.state
					)
				}
			}
		}
		when (val currentMode = map.mode()) {
			is SelectionState.Unselected -> showBottomSheetFragment(MapSearchFragment(), null)
			is SelectionState.SelectedList -> {
				// The list sheet receives the filter under "spot_list". On Back the method returns
				// right after showing the sheet, so the camera stays where the user left it.
				val fragment: Fragment = SpotListFragment()
				val bundle = Bundle()
				bundle.putParcelable("spot_list", currentMode.list)
				fragment.arguments = bundle
				showBottomSheetFragment(fragment, null)
				if (transition == NavigationEvent.Back) {
					return
				}
				val filter = currentMode.list
				// Area filters always supply bounds and bearing. A CategoryAreaFilter does so only
				// when coming from the unselected mode. Other filters fall through to the
				// default-camera check.
				val bounds = when {
					filter is SpotFilter.AreaFilter -> filter.area.bounds
					filter is SpotFilter.AreaCategoryFilter -> filter.area.bounds
					filter is SpotFilter.CategoryAreaFilter && map.previousMode() is SelectionState.Unselected -> filter.area.bounds
					else -> null
				}
				when {
					null != bounds -> {
						val bearing = when {
							filter is SpotFilter.AreaFilter -> filter.area.bearing
							filter is SpotFilter.AreaCategoryFilter -> filter.area.bearing
							filter is SpotFilter.CategoryAreaFilter && map.previousMode() is SelectionState.Unselected -> filter.area.bearing
							else -> null
						}?.toFloat()
						// If the map view cannot be found, no camera move is made. Otherwise the
						// zoom comes from x4_2.E applied to the bounds and the view, with tilt 0
						// and bearing defaulting to 0.
						val mapView = view?.findViewById<View>(R.id.map)
						if (null != mapView) {
							val center = bounds.e()
							val zoom = com.google.android.gms.internal.measurement.x4_2.E(bounds, mapView).toFloat()
							googleMap?.c(d6.t_2.g(CameraPosition(center, zoom, 0.0f, bearing ?: 0.0f)))
						}
					}
					currentMode.needsMoveToDefault -> {
						val context = getContext()
							?: return
						val cameraPosition = getMapState()?.map
								?.toCameraPosition(context)
								?: return
						googleMap?.c(d6.t_2.g(cameraPosition))
					}
				}
			}
			is SelectionState.Selected -> {
				// Both spot kinds open SpotFragment, and the item reaches it under "spot_target"
				// wrapped as the matching MapTarget.
				val fragment: Fragment = SpotFragment()
				val target = when (val item = currentMode.item) {
					is SpotListItem.SpotItem -> MapTarget.SpotTarget(item.spot)
					is SpotListItem.UserSpotItem -> MapTarget.UserSpotTarget(item.userSpot)
				}
				val bundle = Bundle()
				bundle.putParcelable("spot_target", target)
				fragment.arguments = bundle
				showBottomSheetFragment(fragment, null)
				val mapTarget = when (val item = currentMode.item) {
					is SpotListItem.SpotItem -> item.spot.location
					is SpotListItem.UserSpotItem -> item.userSpot.location
				}.toLatLng()
				val targetMap = googleMap ?: return
				val delegate = targetMap.a
				// Only SpotItem carries a zoom, so a user spot always falls through to the move at
				// the end without a zoom step.
				val zoom = when (val item = currentMode.item) {
					is SpotListItem.SpotItem -> item.spot.zoom
					is SpotListItem.UserSpotItem -> null
				}
				if (null != zoom) {
					val cameraPosition = try {
						delegate.O()
					} catch (e: RemoteException) {
						throw sa.h_2(e)
					}
					// Zoom in only when the spot asks for a closer view than the current one.
					if (zoom > cameraPosition.d) {
						// For example, a spot zoom of 16 against a current zoom of 14 sends the
						// zoomed update and returns. Against 17 the code skips this and reaches
						// the plain d6.t_2.h move below.
						val update = try {
							val factory = d6.t_2.d
							q9.o_2.j(factory, "CameraUpdateFactory is not initialized")
							factory.E0(mapTarget, zoom) ?: throw NullPointerException("null reference")
						} catch (e: RemoteException) {
							throw sa.h_2(e)
						}
						try {
							delegate.w0(update)
							return
						} catch (e: RemoteException) {
							throw sa.h_2(e)
						}
					}
				}
				targetMap.c(d6.t_2.h(mapTarget))
			}
			is SelectionState.SelectedLocation -> {
				// A chosen location opens the same SpotFragment with a LocationTarget carrying the
				// optional title.
				val fragment: Fragment = SpotFragment()
				val target = MapTarget.LocationTarget(currentMode.location, currentMode.title)
				val bundle = Bundle()
				bundle.putParcelable("spot_target", target)
				fragment.arguments = bundle
				showBottomSheetFragment(fragment, null)
				googleMap?.c(d6.t_2.h(currentMode.location.toLatLng()))
			}
		}
	}

	/**
	 * Emptied at the start of every renderSpots call, each entry getting the delegate call first.
	 */
	val spotMarkers: ArrayList<sa.f_2> = ArrayList()

	/**
	 * Rebuilds the ground-overlay button groups, then the overlay marker pipeline, then filters
	 * spots and user spots for the current mode before calling renderSpots. Without map state
	 * nothing changes.
	 */
	fun renderOverlays() {
		val map = getMapState() ?: return
		val groundOverlaysByName = map.groundOverlaysByName
		val context = requireContext()
		// Old groups are removed first so repeated calls do not stack duplicate buttons.
		groundOverlayButtonGroups.removeAllViews()
		for ((name, overlays) in groundOverlaysByName) {
			val defaultOverlay = map.defaultOverlayByName[name]
			val groupView = ButtonGroup(context)
			// A name with zero or one overlay gets no group, since there would be nothing to
			// switch between.
			if (overlays.size <= 1) {
				continue
			}
			groupView.setItems(overlays.map {
				val isSelected = null != defaultOverlay && it.id == defaultOverlay.id
				val iconName = it.iconName
				// An overlay shows as an icon when it has a non-empty icon name and the image
				// resolves. Otherwise it shows the "ground_overlay_<name>" string, or the raw name
				// when no string exists.
				val image = when {
					null != iconName && iconName.isNotEmpty() -> getNamedImage(context, "ground_overlay_icon_$iconName")
					else -> null
				}
				when {
					null != image -> ButtonItem(null, image, isSelected)
					else -> ButtonItem(getStringResource(context, "ground_overlay_${it.name}") ?: it.name, null, isSelected)
				}
			})
			groupView.setName(name)
			groupView.setListener(this)
			val params = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
			)
			params.topMargin = dpToPx(8.0f, context).toInt()
			params.bottomMargin = dpToPx(8.0f, context).toInt()
			params.marginEnd = dpToPx(8.0f, context).toInt()
			params.marginStart = dpToPx(8.0f, context).toInt()
			params.gravity = Gravity.END
			groupView.layoutParams = params
			groundOverlayButtonGroups.addView(groupView)
		}
		val currentGroundOverlays = map.groundOverlays
		when (val homeContext = getContext()) {
			null -> {}
			else -> {
				// Each area marker gets its delegate call and the previous subscription is
				// released before a new pipeline is built from map.groundOverlays and handed to
				// GroundOverlayAdder.
				for (overlay in areaMarkers) {
					try {
						overlay.a.l()
					} catch (e: RemoteException) {
						throw sa.h_2(e)
					}
				}
				groundOverlaySubscription?.let { a2.o_2.c(it) }
				val markerOptions = currentGroundOverlays.map {
					it.toMarkerOptions(homeContext)
				}
				val combined = yk.f_2.u(markerOptions, GroundOverlayZipper)
				val overlayObserver = gl.f_2(GroundOverlayAdder(this), GroundOverlayErrorHandler, el.a_2.c)
				combined.b(overlayObserver)
				groundOverlaySubscription = overlayObserver
			}
		}
		// Spots tied to a ground overlay are shown only while that overlay is current.
		val spots = map.spotListItems().mapNotNull { it.toSpot() }.filter {
			val overlay = it.groundOverlay
			when {
				null != overlay -> map.groundOverlays.any { current -> current.id == overlay.id }
				else -> true
			}
		}.toArrayList()
		val searchedUserSpots = map.spotListItems().mapNotNull { it.toUserSpot() }
		// While a search list is involved, only user spots found by the search stay on the map.
		val userSpots = map.userSpots.filter { userSpot ->
			when (val mapMode = map.mode()) {
				is SelectionState.SelectedList -> mapMode.list !is SpotFilter.SearchFilter || searchedUserSpots.any { it == userSpot }
				is SelectionState.Selected -> map.previousMode().let { previous ->
					previous !is SelectionState.SelectedList || previous.list !is SpotFilter.SearchFilter || searchedUserSpots.any { it == userSpot }
				}
				else -> true
			}
		}.toArrayList()
		// Every mode ends in renderSpots. Only SelectedLocation passes a location, so only that
		// mode draws the location marker.
		when (val mode = map.mode()) {
			is SelectionState.Unselected, is SelectionState.SelectedList -> renderSpots(spots, userSpots, null, mode)
			is SelectionState.Selected -> {
				// After a list, the selected item is added back when the filters dropped it, so
				// the marker being shown is always drawn. Equality uses ==.
				if (map.previousMode() is SelectionState.SelectedList) {
					when (val listItem = mode.item) {
						is SpotListItem.SpotItem -> if (spots.none { it == listItem.spot }) {
							spots.add(listItem.spot)
						}
						is SpotListItem.UserSpotItem -> if (userSpots.none { it == listItem.userSpot }) {
							userSpots.add(listItem.userSpot)
						}
					}
				}
				renderSpots(spots, userSpots, null, mode)
			}
			is SelectionState.SelectedLocation -> renderSpots(spots, userSpots, mode.location, mode)
		}
	}

	override fun getMenuResId(): Int = 0

	override fun initToolbar(toolbar: Toolbar, actionBar: j.a_2, layoutInflater: LayoutInflater) {
		b2.j_2.z(actionBar, layoutInflater.context.getString(R.string.map_title))
		actionBar.q(false)
	}

	/**
	 * Created in onCreateView, returned by getHtmlRenderer, and cancelled and cleared in
	 * onDestroyView.
	 */
	var mapControls: HtmlTextRenderer? = null
	/**
	 * These views are set in onCreateView. Reading them earlier, as updateTbaMessage would, throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var groundOverlayButtonGroups: LinearLayout
	lateinit var tbaView: FrameLayout
	lateinit var tbaMessageTextView: TextView
	lateinit var menuButton: FloatingActionButton
	lateinit var defaultButton: ImageButton
	lateinit var myLocationButton: ImageButton
	lateinit var controlButtonDivider: View
	/**
	 * The two sheets take turns. activeBottomSheet points at the one showing and stays null until
	 * the first showBottomSheetFragment call.
	 */
	lateinit var firstBottomSheet: BottomSheetHolder
	lateinit var secondBottomSheet: BottomSheetHolder
	var activeBottomSheet: BottomSheetHolder? = null
	/**
	 * Inflates the layout through the binding, passes the store's colours, drawables and strings
	 * to it, keeps the views, wires the click listeners, and sets up both sheets to start hidden
	 * with a state callback each.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = r4.e_2.b<FragmentMapBinding>(
				inflater, R.layout.fragment_map, container, false
		)
		with(binding) {
			setColors(getHostInterface(this@MapFragment)?.state?.colors)
			setDrawables(getHostInterface(this@MapFragment)?.state?.drawables)
			setStrings(getHostInterface(this@MapFragment)?.state?.strings)
			val view = this.e
			groundOverlayButtonGroups = view.findViewById(R.id.map_ground_overlay_button_groups)
			tbaView = view.findViewById(R.id.map_tba)
			tbaMessageTextView = view.findViewById(R.id.map_tba_message)
			menuButton = view.findViewById(R.id.map_menu_button)
			defaultButton = view.findViewById(R.id.map_default_button)
			myLocationButton = view.findViewById(R.id.map_my_location_button)
			controlButtonDivider = view.findViewById(R.id.map_control_button_divider)
			firstBottomSheet = BottomSheetHolder(
					view.findViewById(R.id.map_first_bottom_sheet),
					view.findViewById(R.id.map_first_bottom_sheet_shadow),
					view.findViewById(R.id.map_first_bottom_sheet_drag_handle)
			)
			secondBottomSheet = BottomSheetHolder(
					view.findViewById(R.id.map_second_bottom_sheet),
					view.findViewById(R.id.map_second_bottom_sheet_shadow),
					view.findViewById(R.id.map_second_bottom_sheet_drag_handle)
			)
			menuButton.setOnClickListener(this@MapFragment)
			defaultButton.setOnClickListener(this@MapFragment)
			myLocationButton.setOnClickListener(this@MapFragment)
			listOf(firstBottomSheet, secondBottomSheet).forEach { sheet ->
				sheet.behavior.J(dpToPx(86.0f, requireContext()).toInt(), true)
				val behavior = sheet.behavior
				behavior.I(true)
				behavior.H(false)
				behavior.G(dpToPx(16.0f, requireContext()).toInt())
				behavior.K(BottomSheetBehavior.STATE_HIDDEN)
				val callback = object : BottomSheetBehavior.d_2() {
					override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

					override fun onStateChanged(bottomSheet: View, newState: Int) {
						val sheetBehavior = sheet.behavior
						val state = sheetBehavior.g2
						// The shadow shows while the sheet is not hidden. When collapsed, it shows
						// only if X is set or y is nonzero.
						if (state != BottomSheetBehavior.STATE_HIDDEN &&
								(state != BottomSheetBehavior.STATE_COLLAPSED || sheetBehavior.X || sheetBehavior.y != 0)) {
							sheet.shadow.visibility = View.VISIBLE
						} else {
							// Closing the active sheet clears the map selection.
							if (activeBottomSheet?.behavior == sheet.behavior) {
								getHostInterface(this@MapFragment)?.dispatch(Action.Map2(MapAction.Dismiss))
							}
							sheet.shadow.visibility = View.INVISIBLE
						}
						// When the active sheet collapses or half-expands, a search fragment
						// inside it drops its search.
						if (activeBottomSheet?.behavior == sheet.behavior &&
								(newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED)) {
							(sheet.fragment as? MapSearchFragment)?.clearSearch()
						}
					}
				}
				val callbacks = behavior.r2
				if (!callbacks.contains(callback)) {
					callbacks.add(callback)
				}
			}
			firstBottomSheet.shadow.visibility = View.INVISIBLE
			secondBottomSheet.shadow.visibility = View.INVISIBLE
			mapControls = HtmlTextRenderer(view.context, this@MapFragment)
			view
		}
		return binding.e
	}

	/**
	 * Releasing the store subscription here means a recreated view subscribes afresh in
	 * onViewCreated. Pending HTML image downloads are cancelled with the renderer.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		stateSubscription?.dispose()
		stateSubscription = null
		mapControls?.cancelDownloads()
		mapControls = null
	}

	/**
	 * Created in applyMapState, started in onStart and stopped in onStop, so it follows the
	 * fragment's visibility.
	 */
	var locationSource: LocationSource? = null
	/**
	 * The source is refreshed whatever the user chose. The map delegate call from applyMapState is
	 * repeated only when the fine-location check returns 0.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		locationSource?.refresh()
		val context = getContext()
				?: return
		if (u3.a_2.a(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
			googleMap?.let { googleMap ->
				try {
					googleMap.a.u0()
				} catch (e: RemoteException) {
					throw sa.h_2(e)
				}
			}
		}
	}

	override fun onLocationAvailability(availability: LocationAvailability) = Unit

	/**
	 * A result without a location still dispatches, with a null coordinate.
	 */
	override fun onLocationResult(locationResult: LocationResult) {
		val coordinate = locationResult.e()?.run {
			Location(latitude, longitude)
		}
		getHostInterface(this)?.dispatch(Action.CurrentLocation(coordinate))
		if (!locationReceived) {
			locationReceived = true
		}
	}

	override fun onStart() {
		super.onStart()
		locationSource?.start()
	}

	override fun onStop() {
		super.onStop()
		locationSource?.stop()
	}

	/**
	 * These maps link markers to spots for c0. They are cleared together at the start of
	 * renderSpots.
	 */
	val userSpotsByMarker: HashMap<sa.f_2, UserSpot> = HashMap()
	val spotsByMarker: HashMap<sa.f_2, Spot> = HashMap()
	var locationSubscription: gl.f_2<*>? = null
	var spotSubscription: gl.f_2<*>? = null
	var userSpotSubscription: gl.f_2<*>? = null
	var locationReceived: Boolean = false
	var groundOverlaySubscription: gl.f_2<*>? = null
	/**
	 * Holds only the latest link that arrived before the map was ready. T replays it once, 200 ms
	 * after applying state.
	 */
	var pendingUrlLink: UrlLink? = null
	/**
	 * Null until T receives the map. Most map work checks it and skips when it is missing.
	 */
	var googleMap: qa.a_2? = null
	val areaMarkers: ArrayList<sa.c_2> = ArrayList()
	/**
	 * Keyed by SelectionState, so restores depend on that type's equality. Each entry is consumed
	 * by handleNavigation.
	 */
	val pendingFragmentsByMode: HashMap<SelectionState, BottomSheetContentState> = HashMap()
	var stateSubscription: Store.Subscription2? = null
	/**
	 * Registers this fragment with the child map fragment found at R.id.map, replaces any earlier
	 * store subscription, and opens the search sheet as the first content.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val mapFragment = childFragmentManager.w(R.id.map)
		if (mapFragment is SupportMapFragment) {
			mapFragment.y4(this)
		}
		stateSubscription?.dispose()
		stateSubscription = getHostInterface(this)?.subscribe(::render)
		showBottomSheetFragment(MapSearchFragment(), null)
	}

	/**
	 * Routes store events to redraws. Activated clears the selection, resets the sheet, re-enables
	 * the initial camera and removes the area markers and their subscription. Refreshing reapplies
	 * map info, and Map2 events redraw navigation or overlays. Any other event is ignored.
	 */
	private fun render(appEvent: AppEvent, appState: AppState) {
		when (appEvent) {
			is AppEvent.Activated -> {
				dispatchClearSelection()
				handleNavigation(NavigationEvent.Start, appState.map)
				needsInitialCamera = true
				for (overlay in areaMarkers) {
					try {
						overlay.a.l()
					} catch (e: RemoteException) {
						throw sa.h_2(e)
					}
				}
				areaMarkers.clear()
				groundOverlaySubscription?.let { a2.o_2.c(it) }
				groundOverlaySubscription = null
			}
			is AppEvent.Refreshing -> applyMapState(appState.map)
			is AppEvent.Map2 -> when (val mapEvent = appEvent.map) {
				is MapEvent.ModeChanged -> handleNavigation(mapEvent.transition, appState.map)
				is MapEvent.CurrentGroundOverlayChanged -> renderOverlays()
				else -> {}
			}
			is AppEvent.NavigationMenuChanged -> {
				// Re-selecting the map tab cycles the sheet or clears the selection.
				if (appEvent.currentMenu == appEvent.menu && appEvent.menu == Menu2.Root.Home && null == appEvent.urlLink) {
					// If the search list is scrolled away from the top, the first press only
					// scrolls back up. After that, presses cycle expanded, half expanded,
					// collapsed, expanded. Hidden, dragging and settling states are left alone.
					val behavior = activeBottomSheet?.behavior ?: return
					if (appState.map.mode() is SelectionState.Unselected) {
						val fragment = activeBottomSheet?.fragment
						if (fragment is MapSearchFragment && fragment.viewManager.findFirstVisibleItemPosition() != 0) {
							scrollSheetToTop()
							return
						}
						when (behavior.g2) {
							BottomSheetBehavior.STATE_EXPANDED -> behavior.K(BottomSheetBehavior.STATE_HALF_EXPANDED)
							BottomSheetBehavior.STATE_COLLAPSED -> behavior.K(BottomSheetBehavior.STATE_EXPANDED)
							BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.K(BottomSheetBehavior.STATE_COLLAPSED)
						}
					} else {
						dispatchClearSelection()
					}
				}
			}
			else -> {}
		}
	}

	/**
	 * Back is consumed in the unselected mode only to clear an active search. In any other mode it
	 * clears the selection. Without store state it is not consumed.
	 */
	override fun isBackHandled(): Boolean {
		val mode = getHostInterface(this)
				?.state
				?.map
				?.mode()
				?: return false
		return when (mode) {
			is SelectionState.Unselected -> {
				val searchFragment = activeBottomSheet
						?.fragment as? MapSearchFragment
						?: return false
				when (searchFragment.queryActive) {
					true -> {
						searchFragment.clearSearch()
						true
					}
					else -> false
				}
			}
			else -> {
				dispatchClearSelection()
				true
			}
		}
	}

	override fun getHtmlRenderer(): HtmlTextRenderer? = mapControls

	override fun onImagesLoaded() = updateTbaMessage()

	/**
	 * A non-empty map-specific message wins over the general one, and both fall back to an empty
	 * string without a context. The notice shows only while the store has no map info. INVISIBLE
	 * keeps its layout space.
	 */
	fun updateTbaMessage() {
		val defaultMessage = getContext()?.let { getStringResource(it, "tba_message") } ?: ""
		val mapMessage = getContext()?.let { getStringResource(it, "tba_message_map") } ?: ""
		val message = if (mapMessage.isNotEmpty()) mapMessage else defaultMessage
		setHtmlText(tbaMessageTextView, message)
		val map = getHostInterface(this)
				?.state
				?.map
				?.map
		when {
			null == map -> tbaView.makeVisible()
			else -> tbaView.makeInvisible()
		}
	}

	/**
	 * Stores the map before anything else because applyMapState and setStateListener skip their
	 * work without it. Without a context it returns before storing the map. It then runs a fixed
	 * series of delegate calls, registers qa.f_2 and qa.g_2 wrappers of this fragment, applies the
	 * current state and schedules the replay of a parked link.
	 */
	override fun T(googleMap: qa.a_2) {
		val context = getContext() ?: return
		this.googleMap = googleMap
		val options = sa.e_2.e(context)
		try {
			googleMap.a.h0(options)
		} catch (e: RemoteException) {
			throw sa.h_2(e)
		}
		this.googleMap?.let {
			try {
				it.a.T()
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		this.googleMap?.let {
			try {
				it.a.g0()
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		this.googleMap?.let {
			try {
				it.a.K0()
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		val uiSettings = this.googleMap?.d()
		if (null != uiSettings) {
			try {
				(uiSettings.a as ra.d_2).U()
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		this.googleMap?.let {
			try {
				it.a.t0(qa.f_2(this))
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		this.googleMap?.let {
			try {
				it.a.Q0(qa.g_2(this))
			} catch (e: RemoteException) {
				throw sa.h_2(e)
			}
		}
		getHostInterface(this)
				?.state
				?.map
				?.let { map ->
					applyMapState(map)
					handler.postDelayed({
						pendingUrlLink?.let {
							pendingUrlLink = null
							setStateListener(it)
						}
					}, 200L)
				}
	}

	override fun onCameraIdle() = Unit

	/**
	 * Builds a Location from latLng.c and latLng.d and dispatches it with no title.
	 */
	override fun U1(latLng: LatLng) {
		getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectLocation(Location(latLng.c, latLng.d), null)))
	}

	/**
	 * Swaps sheets: the old sheet loses its fragment, hides and drops its shadow, and the new
	 * fragment goes into the other sheet. A remembered state is reused unless it is SETTLING, and
	 * half expanded is used otherwise.
	 */
	fun showBottomSheetFragment(fragment: Fragment, defaultState: Int?) {
		activeBottomSheet?.let {
			val transaction = androidx.fragment.app.a_2(childFragmentManager)
			val current = it.fragment
			if (null != current) {
				transaction.n(current)
				transaction.i(true)
			}
			it.behavior.K(BottomSheetBehavior.STATE_HIDDEN)
			it.shadow.makeGone()
			it.fragment = null
		}
		val sheet = getInactiveSheet()
		val transaction = androidx.fragment.app.a_2(childFragmentManager)
		transaction.e(sheet.container.id, fragment)
		transaction.i(true)
		// A remembered state is reused unless it was captured mid-settle; half expanded otherwise.
		sheet.behavior.K(
				if (null != defaultState && defaultState != BottomSheetBehavior.STATE_SETTLING) defaultState
				else BottomSheetBehavior.STATE_HALF_EXPANDED
		)
		sheet.shadow.makeVisible()
		// Layout and scrolling are posted to a later turn of the main loop so they run after the
		// fragment transaction.
		Handler(Looper.getMainLooper()).post { sheet.container.requestLayout() }
		sheet.fragment = fragment
		// activeBottomSheet still holds the old sheet here, so getInactiveSheet returns the sheet
		// just filled. With none active, both calls return firstBottomSheet.
		activeBottomSheet = getInactiveSheet()
		Handler(Looper.getMainLooper()).post { scrollSheetToTop() }
	}

	/**
	 * Only a search fragment in the active sheet is scrolled. Other sheet content is left alone.
	 */
	fun scrollSheetToTop() {
		(activeBottomSheet?.fragment?.let { it as? MapSearchFragment })?.recyclerView?.smoothScrollToPosition(0)
	}

	fun getMapState(): MapInfo? = getHostInterface(this)
			?.state
			?.map

	fun getInactiveSheet(): BottomSheetHolder = when (activeBottomSheet) {
		firstBottomSheet -> secondBottomSheet
		else -> firstBottomSheet
	}

	override fun onTagSelected(fragment: Fragment?, tag: String) {
		replaceChildFragment(this, R.id.map_frame, fragment, tag)
	}

	override fun reset() = Unit

	/**
	 * Links tapped in HTML text are dispatched as SYSTEM links.
	 */
	override fun onUrlClick(widget: TextView, uri: Uri) {
		getHostInterface(this)?.dispatch(Action.OpenUrl(UrlLink(uri.toString(), UrlLink.LinkType.SYSTEM)))
	}

	/**
	 * Acts on internal links only after both the context and the map exist. Map links move the
	 * camera and select a matching overlay, category links open a category list, spot links select
	 * the spot, and location links select the place. Other link kinds, or ids with no match, do
	 * nothing. Without a context or map the link is parked for T.
	 */
	override fun setStateListener(urlLink: UrlLink) {
		val context = getContext()
		if (null != context && null != googleMap) {
			val target = urlLink.resolve(context) as? LinkTarget.InternalLink ?: return
			when (val link = target.link) {
				is Destination.Map2 -> {
					link.location?.let { coordinate ->
						googleMap?.c(d6.t_2.h(coordinate.toLatLng()))
					}
					val overlay = getMapState()?.overlays?.find {
						it.id == link.groundOverlayId
					} ?: return
					getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectGroundOverlay(overlay)))
				}
				is Destination.Vote -> getHostInterface(this)?.dispatch(Action.Map2(MapAction.Dismiss))
				is Destination.SpotCategory2 -> {
					val category = getMapState()?.categories?.find {
						it.id == link.id
					} ?: return
					val filter = SpotFilter.CategoryFilter(category)
					// A missing item list falls back to an empty list, so the list mode still
					// opens with no entries.
					getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectList(filter, getMapState()?.itemsFor(filter, context) ?: emptyList(), false)))
				}
				is Destination.Spot2 -> {
					val spot = getMapState()?.spots?.find {
						it.id == link.id
					}
							?: return
					getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectItem(SpotListItem.SpotItem(spot))))
				}
				is Destination.LocationLink -> getHostInterface(this)?.dispatch(Action.Map2(MapAction.SelectLocation(link.location, link.title)))
				else -> Unit
			}
			return
		}
		pendingUrlLink = urlLink
	}
}
