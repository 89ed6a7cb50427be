package com.solbevia.fespli.map

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzv
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy

/**
 * Stand-in for the map Play services draws (no Play services here, so SupportMapFragment shows its error
 * text): a real [GoogleMap] over a delegate that keeps what the app puts on it (markers, ground overlays,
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
