package com.taltelin.design.components

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Stand-in for Google Play services' map engine, which isn't here (it makes the map of a
 * SupportMapFragment): a GoogleMap whose delegate keeps the markers that are added (options, icon,
 * tag), shows the whole world in a flat projection at zoom 10, and holds the listeners the map is
 * given, so that a test taps a marker or the map the way the engine would.
 */
class PlayServicesMapStandIn {
    inner class PlacedMarker(val options: MarkerOptions) {
        var icon: Bitmap? = options.icon?.let { ObjectWrapper.unwrap(it.zzb()) as Bitmap }
        var tag: Any? = null
        var removed = false
        val delegate: zzt = proxy(zzt::class.java) { method, args ->
            when (method.name) {
                "getTitle" -> options.title
                "getSnippet" -> options.snippet
                "getPosition" -> options.position
                "getId" -> "m${markers.indexOf(this)}"
                "remove" -> { removed = true; null }
                "zzg" -> { icon = ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Bitmap; null }
                "zze" -> { tag = ObjectWrapper.unwrap(args[0] as IObjectWrapper); null }
                "zzk" -> ObjectWrapper.wrap(tag)
                "zzj" -> if (args.isEmpty()) System.identityHashCode(this) else args[0] === delegateOf(this)
                else -> null
            }
        }
    }

    val markers = mutableListOf<PlacedMarker>()
    private val listeners = HashMap<String, Any>()

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { method, args ->
        when {
            method.name == "addMarker" -> PlacedMarker(args[0] as MarkerOptions).also { markers += it }.delegate
            method.name == "getProjection" -> projection
            method.name == "getCameraPosition" -> CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 10f)
            method.name == "getMaxZoomLevel" -> 21f
            method.name == "setMapStyle" -> true
            method.name.startsWith("setOn") -> { args[0]?.let { listeners[method.name] = it }; null }
            else -> null
        }
    })

    private val projection = proxy(IProjectionDelegate::class.java) { method, args ->
        when (method.name) {
            "toScreenLocation" -> (args[0] as LatLng).let { ObjectWrapper.wrap(Point((it.longitude * 100).toInt(), (-it.latitude * 100).toInt())) }
            "fromScreenLocation" -> (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as Point).let { LatLng(-it.y / 100.0, it.x / 100.0) }
            "getVisibleRegion" -> VisibleRegion(LatLng(-80.0, -170.0), LatLng(-80.0, 170.0), LatLng(80.0, -170.0), LatLng(80.0, 170.0),
                LatLngBounds(LatLng(-80.0, -170.0), LatLng(80.0, 170.0)))
            else -> null
        }
    }

    init {
        // The engine hands the bitmap and camera factories their delegates when it starts.
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zze::class.java) { _, args -> ObjectWrapper.wrap(args.firstOrNull()) })
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { method, args -> ObjectWrapper.wrap(method.name to args.toList()) })
    }

    fun shown() = markers.filter { !it.removed }

    fun tapMarker(marker: PlacedMarker) = fire("setOnMarkerClickListener", marker.delegate)

    fun tapMap(at: LatLng) = fire("setOnMapClickListener", at)

    /** Runs the main thread (and its animations) until [done], while the clustering works on its own threads. */
    fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun delegateOf(marker: PlacedMarker) = marker.delegate

    private fun fire(setter: String, argument: Any): Any? {
        val listener = listeners.getValue(setter)
        val type = IGoogleMapDelegate::class.java.methods.first { it.name == setter }.parameterTypes[0]
        return type.methods.first { it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(argument) }.invoke(listener, argument)
    }

    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method, args ?: emptyArray()) ?: default(method.returnType)
        })

    /** What an unanswered call gives: nothing, zero, or a delegate that answers nothing. */
    private fun default(type: Class<*>): Any? = when {
        type == Boolean::class.javaPrimitiveType -> false
        type == Int::class.javaPrimitiveType -> 0
        type == Float::class.javaPrimitiveType -> 0f
        type == Long::class.javaPrimitiveType -> 0L
        type == Double::class.javaPrimitiveType -> 0.0
        type.isInterface && type != IObjectWrapper::class.java -> proxy(type) { _, _ -> null }
        else -> null
    }
}
