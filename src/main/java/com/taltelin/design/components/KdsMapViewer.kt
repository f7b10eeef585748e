/*
 * Shows a Google Map with clustered location markers. Construction reuses or adds a
 * SupportMapFragment in the inflated container and requests the map asynchronously. onMapReady
 * then applies the raw style, sets gesture and control options, builds the ClusterManager with a
 * MarkerClusterRenderer, and finally calls the caller's ready callback. Click listeners are only
 * stored by their setters and are handed to the renderer inside setUpClusterManager, so they must
 * be set before the map is ready to take effect.
 */
package com.taltelin.design.components

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import com.taltelin.design.R
import com.taltelin.design.extensions.visible

class KdsMapViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs.
     */
    private var mMap: GoogleMap? = null
    private var clusterManager: ClusterManager<LocationItem>? = null
    private var clusterClickListener: ClusterManager.OnClusterClickListener<LocationItem>? = null
    private var clusterItemClickListener: ClusterManager.OnClusterItemClickListener<LocationItem>? = null
    private var markerClusterRenderer: MarkerClusterRenderer? = null
    private var onMapClickListener: GoogleMap.OnMapClickListener? = null
    private var customMarkerClickListener: MarkerClusterRenderer.CustomMarkerClickListener? = null
    private var onMapReadyCallback: OnMapReadyCallback? = null
    private var recenterOnClickListener: OnClickListener? = null

    companion object {
        const val TAG = "KdsMapViewer"
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kds_map_view, this, true)
        // The view must be created with an AppCompatActivity as its context; any other context
        // makes this cast throw.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        // A map fragment already in the container is reused instead of adding another one;
        // otherwise a new one is added and committed.
        val mapFragment = fragmentManager.findFragmentById(R.id.fragment_container) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, it)
                    .commit()
            }
        mapFragment.getMapAsync(this)
    }

    enum class MarkerType {
        DEFAULT_SELECTED,
        SHELL,
        STORE,
        BP,
        WALGREENS,
        FUEL
    }

    /**
     * Called from onMapReady. The cluster manager receives camera idle events and marker clicks
     * from the map, and the renderer gets whichever listeners are stored at that moment.
     */
    private fun setUpClusterManager(googleMap: GoogleMap) {
        // Initialize the manager with the context and the map.
        clusterManager = ClusterManager(context, googleMap)
        markerClusterRenderer = MarkerClusterRenderer(context, googleMap, clusterManager!!)
        clusterManager!!.renderer = markerClusterRenderer

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        markerClusterRenderer?.setClusterClickListener(clusterClickListener)
        markerClusterRenderer?.setClusterItemClickListener(clusterItemClickListener)
        markerClusterRenderer?.setMapClickListener(onMapClickListener)
        markerClusterRenderer?.setCustomMarkerClickListener(customMarkerClickListener)
    }

    fun setOnClusterClickListener(clusterClickListener: ClusterManager.OnClusterClickListener<LocationItem>?) {
        this.clusterClickListener = clusterClickListener
    }

    fun setOnClusterItemClickListener(clusterItemClickListener: ClusterManager.OnClusterItemClickListener<LocationItem>?) {
        this.clusterItemClickListener = clusterItemClickListener
    }

    fun setOnMapClickListener(mapClickListener: GoogleMap.OnMapClickListener?) {
        onMapClickListener = mapClickListener
    }

    fun setOnCustomMarkerClickListener(customMarkerClickListener: MarkerClusterRenderer.CustomMarkerClickListener?) {
        this.customMarkerClickListener = customMarkerClickListener
    }

    fun setMapReadyCallback(onMapReadyCallback: OnMapReadyCallback) {
        this.onMapReadyCallback = onMapReadyCallback
    }
    
    /**
     * Adds to any items already held rather than replacing them, then reclusters. Before the map
     * is ready clusterManager is null and the call does nothing.
     */
    fun setData(locations: List<LocationItem>) {
        clusterManager?.addItems(locations)
        clusterManager?.cluster()
    }

    /**
     * Like setData, this does nothing until the map is ready.
     */
    fun clearData() {
        clusterManager?.clearItems()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap

        // A style that fails to parse, or a missing raw resource, only logs an error; the map
        // keeps its default look and setup continues.
        try {
            val success = googleMap!!.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(this.context, R.raw.map_style)
            )

            if (success == false) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Style parsing failed.")
        }

        googleMap?.uiSettings?.isZoomControlsEnabled = false
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.uiSettings?.isRotateGesturesEnabled = true
        googleMap?.uiSettings?.isTiltGesturesEnabled = true
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.isBuildingsEnabled = true

        // Clustering is wired before the caller's callback runs, so the caller can call setData or
        // setCenterAndZoom from inside that callback.
        googleMap?.let { setUpClusterManager(it) }
        onMapReadyCallback?.onMapReady(googleMap)
    }

    fun setCenterAndZoom(location: LatLng, zoom: Float) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, zoom)
        // Animates over 600 ms with no completion callback. mMap!! throws if this is called before
        // onMapReady.
        mMap!!.animateCamera(cameraUpdate, 600, null)
    }

    /**
     * Shows the recenter button and routes its taps to the given listener. Each tap also announces
     * the recenter message to accessibility services.
     */
    fun enableMyLocation(onClickListener: OnClickListener) {
        findViewById<ImageButton>(R.id.kds_map_view_recenter).visible()

        // A later call replaces the stored listener; the click handler reads this field at the
        // time of each tap.
        recenterOnClickListener = onClickListener

        findViewById<ImageButton>(R.id.kds_map_view_recenter)
            ?.setOnClickListener {
                recenterOnClickListener?.onClick(it)
                it.announceForAccessibility(resources.getString(R.string.map_recenter_clicked))
            }
    }
}
