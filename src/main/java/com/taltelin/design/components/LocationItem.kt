package com.taltelin.design.components

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A place shown on a KdsMapViewer; [tag] picks its pin.
 */
data class LocationItem(
    private val latLng: LatLng,
    private val itemTitle: String?,
    private val itemSnippet: String?,
    val tag: KdsMapViewer.MarkerType? = null
) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = itemTitle

    override fun getSnippet(): String? = itemSnippet
}
