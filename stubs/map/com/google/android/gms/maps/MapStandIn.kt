package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzv
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the map Play services draws, which can't be had under Robolectric (without Play services
 * SupportMapFragment shows only its "won't run without Google Play services" text and never answers
 * getMapAsync). [ShadowSupportMapFragment], registered for every run in src/test/resources/robolectric.properties,
 * gives the fragment a plain map view and answers getMapAsync with a [MapStandIn]'s map, as Play services does.
 *
 * [map] is a real [GoogleMap] over a delegate that keeps what the app puts on it (markers, ground overlays,
 * camera moves) and hands taps to the listeners the app set on it. The SDK's own remote interfaces are
 * obfuscated, so it answers them by return type.
 */
class MapStandIn {
    val markers = linkedMapOf<Any, MarkerOptions>()
    val overlays = linkedMapOf<Any, GroundOverlayOptions>()
    /** What each camera update aimed at: a LatLng or a CameraPosition. */
    val camera = mutableListOf<Any?>()
    private val listeners = hashMapOf<String, Any?>()

    val map: GoogleMap = GoogleMap(stand(IGoogleMapDelegate::class.java) { _, name, a ->
        when {
            name == "addMarker" -> stand(zzah::class.java) { p, n, _ -> if (n == "zzo") markers.remove(p); NONE }.also { markers[it] = a[0] as MarkerOptions }
            name == "addGroundOverlay" -> stand(zzv::class.java) { p, n, _ -> if (n == "zzn") overlays.remove(p); NONE }.also { overlays[it] = a[0] as GroundOverlayOptions }
            name.contains("Camera") && a.firstOrNull() is IObjectWrapper -> camera.add(ObjectWrapper.unwrap(a[0] as IObjectWrapper))
            name.startsWith("setOn") -> listeners.put(name, a[0])
            else -> NONE
        }
    })

    init {
        // what MapsInitializer does once Play services' map is loaded
        CameraUpdateFactory.zza(stand(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(stand(zzi::class.java))
    }

    /** A tap on the marker titled [title], as the map reports it to the app's marker click listener. */
    fun tapMarker(title: String): Boolean =
        (listeners["setOnMarkerClickListener"] as zzav).zzb(markers.entries.first { it.value.title == title }.key as zzah)

    fun longPress(at: LatLng) = (listeners["setOnMapLongClickListener"] as zzar).zzb(at)

    private companion object {
        val NONE = Any()

        /** A delegate of [type]: [on] answers what it knows, the rest by return type (same object for equals,
         *  its identity for hash codes, a wrapper of the first argument for updates and bitmaps). */
        @Suppress("UNCHECKED_CAST")
        fun <T> stand(type: Class<T>, on: (Any, String, Array<Any?>) -> Any? = { _, _, _ -> NONE }): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, args ->
                val a = args ?: emptyArray()
                on(p, m.name, a).takeIf { it !== NONE } ?: when (m.returnType) {
                    java.lang.Boolean.TYPE -> a.singleOrNull() === p
                    Integer.TYPE -> System.identityHashCode(p)
                    java.lang.Float.TYPE -> 0f
                    String::class.java -> ""
                    IObjectWrapper::class.java -> ObjectWrapper.wrap(a.firstOrNull() ?: Unit)
                    else -> if (m.returnType.isInterface) stand(m.returnType) else null
                }
            } as T
    }
}

/** SupportMapFragment as Play services runs it: its view is the map's, and getMapAsync answers, once, later on
 *  the main thread, with the map of this fragment's [standIn]. */
@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    val standIn by lazy { MapStandIn() }

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { isClickable = true }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(standIn.map) }
    }
}
