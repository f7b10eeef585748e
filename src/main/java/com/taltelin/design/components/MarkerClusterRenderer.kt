/*
 * Renders LocationItem clusters on a GoogleMap: groups of two or more items become a count badge,
 * and single items become pins chosen by their MarkerType tag. The constructor registers this
 * renderer as the cluster manager's click handler and sends the map's camera-idle and marker-click
 * events to the manager, so reclustering and item or cluster clicks reach this class. A cluster
 * click zooms to fit its items. An item click uses locMap, filled as markers render, to find the
 * marker, restore the previous selection's icon and animate the new pin. A map click clears the
 * selection, and optional outside listeners are told of each event.
 */
package com.taltelin.design.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.taltelin.design.R
import com.taltelin.design.util.AccessibilityUtil

class MarkerClusterRenderer(
        private val context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<LocationItem>) : DefaultClusterRenderer<LocationItem>(context, map, clusterManager),
        ClusterManager.OnClusterClickListener<LocationItem>, ClusterManager.OnClusterItemClickListener<LocationItem>, GoogleMap.OnMapClickListener {

        companion object {
            /**
             * Durations are in milliseconds; clusterClickZoom is passed to newLatLngBounds as
             * padding in pixels, not as a zoom level.
             */
            const val markerAnimationDuration = 500L
            const val cameraAnimationDuration = 1000
            const val clusterClickZoom = 200
        }

    private val googleMap: GoogleMap? = map
    /**
     * Filled by onClusterItemRendered so that onClusterItemClick can find the marker drawn for a
     * clicked item; a re-rendered item overwrites its entry.
     */
    private val locMap = HashMap<LocationItem, Marker>()
    /**
     * Currently selected marker, or null; its tag holds the MarkerType used to put its normal icon
     * back.
     */
    private var preMarker: Marker? = null
    private var markerAnimator: ValueAnimator? = null
    private val layoutInflater: LayoutInflater? = LayoutInflater.from(context)
    /**
     * One view is shared by every cluster icon, so its count text must be set right before each
     * makeIcon call.
     */
    private val clusterItemView: View? = layoutInflater?.inflate(R.layout.single_cluster_marker_view, null)
    private val clusterIconGenerator: IconGenerator? = IconGenerator(context)
    private var clusterClickListener: ClusterManager.OnClusterClickListener<LocationItem>? = null
    private var clusterItemClickListener: ClusterManager.OnClusterItemClickListener<LocationItem>? = null
    private var onMapClickListener: GoogleMap.OnMapClickListener? = null
    private var customMarkerClickListener: CustomMarkerClickListener? = null

    init {
        // Transparent background so only the inflated view appears in the icon.
        clusterIconGenerator?.setBackground(ContextCompat.getDrawable(context, android.R.color.transparent))
        clusterIconGenerator?.setContentView(clusterItemView)
        clusterManager.setOnClusterClickListener(this)
        clusterManager.setOnClusterItemClickListener(this)
        // Without these, the manager would not recluster on camera moves or route marker taps to
        // onClusterClick and onClusterItemClick.
        googleMap?.setOnCameraIdleListener(clusterManager)
        googleMap?.setOnMarkerClickListener(clusterManager)
        googleMap?.setOnMapClickListener(this)
    }

    override fun onClusterClick(cluster: Cluster<LocationItem>?): Boolean {
        // Returning false leaves a null cluster to the map's default click handling, and true
        // consumes the click.
        if(cluster == null) {
            return false
        }

        this.clusterClickListener?.onClusterClick(cluster)

        val builder = LatLngBounds.Builder()
        for (item in cluster.items) {
            val position = item.position
            builder.include(position)
        }

        // For a cluster of 3 items, size is "3", which goes into the spoken announcement.
        val size = cluster.size.toString()
        val bounds = builder.build()
        val clusterClickedText = context.resources.getString(R.string.map_cluster_clicked, size)
        AccessibilityUtil.announcementNow(context, clusterClickedText)
        // An exception from the camera update is only printed, and the click is still consumed.
        try {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, clusterClickZoom), cameraAnimationDuration, null)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onClusterItemClick(clusterItem: LocationItem?): Boolean {
       // Tapping the already selected marker again returns at once, with no re-animation or repeat
       // announcement; a different selection first gets its type icon back.
       if(preMarker?.tag != null) {
           if(preMarker == locMap[clusterItem]) {
               return true
           }
           else
               preMarker?.setIcon(getIcon(preMarker?.tag as KdsMapViewer.MarkerType))
       }
        // The outside item listener runs before the selection changes.
        this.clusterItemClickListener?.onClusterItemClick(clusterItem)
        preMarker = locMap[clusterItem]
        animatingMarker(preMarker as Marker)
        val markerClickedText = context.resources.getString(R.string.map_marker_clicked, preMarker?.title)
        AccessibilityUtil.announcementNow(context, markerClickedText)
       customMarkerClickListener?.onMarkerClicked(preMarker!!)
        return true
    }

    override fun onMapClick(latLng: LatLng?) {
        markerAnimator?.cancel()
        if(preMarker?.tag != null) {
            preMarker?.setIcon(getIcon(preMarker?.tag as KdsMapViewer.MarkerType))
        }
        preMarker = null
        onMapClickListener?.onMapClick(latLng)
    }

    /**
     * Sets this cluster's count on the shared view, then draws it.
     */
    override fun getDescriptorForCluster(cluster: Cluster<LocationItem>) : BitmapDescriptor {
        clusterItemView?.findViewById<TextView>(R.id.singleClusterMarkerSizeTextView)?.text = cluster.size.toString()
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator?.makeIcon())
    }

    private fun animatingMarker(marker: Marker) {
        // Each frame draws the selected-pin bitmap, scaled into a shrinking inset rect, onto one
        // reused result bitmap.
        val bitmap = getBitmap(R.drawable.kds_ic_selected_pin)
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        // Cancelling first keeps a previous marker's animation from writing icons after the
        // selection moves.
        markerAnimator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        markerAnimator = anim
        anim.duration = markerAnimationDuration

        val bounds = Rect(0, 0, bitmap.width, bitmap.height)
        val rect = RectF()
        val bitmapView = getBitmap(R.drawable.kds_ic_store_pin)
        // For a 60x80 selected pin and a 40x60 store pin, sceneWidth is 20 and sceneHeight is 10.
        // At the start (progress 1) rect is (10,10,50,80), and at the end it is (0,0,60,80), so
        // the pin grows outward and upward from its bottom edge.
        val sceneWidth = bitmap.width - bitmapView.width.toFloat()
        val sceneHeight = (bitmap.height - bitmapView.height) / 2f
        anim.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            val progress = 1f - value

            rect.set(sceneWidth / 2f * progress,
                sceneHeight * progress,
                bounds.right - (sceneWidth / 2f) * progress,
                bounds.bottom.toFloat())

            // The result bitmap is reused, so it is cleared before each frame is drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.drawBitmap(bitmap, bounds, rect, null)
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(result))
        }
        anim.start()
    }

    override fun shouldRenderAsCluster(cluster: Cluster<LocationItem>): Boolean {
        // A single item always renders as its own pin, never as a badge of one.
        return cluster.size > 1
    }

    fun setClusterClickListener(clusterClickListener: ClusterManager.OnClusterClickListener<LocationItem>?) {
        this.clusterClickListener = clusterClickListener
    }

    fun setClusterItemClickListener(clusterItemClickListener: ClusterManager.OnClusterItemClickListener<LocationItem>?) {
        this.clusterItemClickListener = clusterItemClickListener
    }

    fun setMapClickListener(mapClickListener: GoogleMap.OnMapClickListener?) {
        onMapClickListener = mapClickListener
    }

    fun setCustomMarkerClickListener(customMarkerClickListener: CustomMarkerClickListener?) {
        this.customMarkerClickListener = customMarkerClickListener
    }

    /**
     * Receives the selected marker after the item click has been handled and announced.
     */
    interface CustomMarkerClickListener {
        fun onMarkerClicked(marker: Marker)
    }

    override fun onBeforeClusterItemRendered(item: LocationItem, markerOptions: MarkerOptions) {
        // An item without a tag gets a null icon, which the map shows as its default marker.
        val icon = item.tag?.let { getIcon(it) }
        markerOptions.icon(icon)
        markerOptions.title(item.title)
        markerOptions.snippet(item.snippet)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<LocationItem>, markerOptions: MarkerOptions) {
        clusterItemView?.findViewById<TextView>(R.id.singleClusterMarkerSizeTextView)?.text = cluster.size.toString()
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator?.makeIcon()))
        // The marker title carries the count text from map_cluster_contentDesc.
        markerOptions.title(context.resources.getString(R.string.map_cluster_contentDesc, cluster.size))
    }

    override fun onClusterItemRendered(clusterItem: LocationItem, marker: Marker) {
        // The tag keeps the MarkerType so that later clicks can restore this marker's normal icon.
        marker.tag = clusterItem.tag
        locMap[clusterItem] = marker
    }

    /**
     * Rasterizes the drawable at its intrinsic size; each call creates a new bitmap.
     */
    private fun getBitmap(drawableRes: Int) : Bitmap {
        val drawable = context.resources.getDrawable(drawableRes, context.theme)
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun getIcon(type: KdsMapViewer.MarkerType) : BitmapDescriptor {
        return when (type) {
            KdsMapViewer.MarkerType.BP -> {
                BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.kds_ic_bp_pin))
            }
            KdsMapViewer.MarkerType.WALGREENS -> {
                BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.kds_ic_walgreens_pin))
            }
            KdsMapViewer.MarkerType.SHELL -> {
                BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.kds_ic_shell_pin))
            }
            KdsMapViewer.MarkerType.STORE -> {
                BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.kds_ic_store_pin))
            }
            KdsMapViewer.MarkerType.FUEL -> {
                BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.kds_ic_fuel_pin))
            }
            else -> {
                // Any other MarkerType falls back to the selected-pin image.
                BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.kds_ic_selected_pin))
            }
        }
    }
}
