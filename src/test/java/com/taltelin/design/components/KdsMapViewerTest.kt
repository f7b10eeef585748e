package com.taltelin.design.components

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.taltelin.design.KdsScreen
import com.taltelin.design.KdsScreen.show
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The map viewer: its map fragment is added for Google Play services to fill; with the map that the
 * engine hands to onMapReady (here its stand-in), the places cluster, each single place gets the pin
 * of its kind, a tapped pin grows into the selected pin and a tap on the map puts it back.
 */
@RunWith(RobolectricTestRunner::class)
class KdsMapViewerTest {
    private val activity = KdsScreen.open()

    @Test
    fun placesClusterAndTheTappedPinIsSelectedUntilTheMapIsTapped() {
        val viewer = activity.show(KdsMapViewer(activity))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SupportMapFragment })
        val events = mutableListOf<String>()
        viewer.setOnCustomMarkerClickListener(object : MarkerClusterRenderer.CustomMarkerClickListener {
            override fun onMarkerClicked(marker: Marker) { events += "selected ${marker.title}" }
        })
        viewer.setOnMapClickListener { events += "map" }
        viewer.setOnClusterClickListener { events += "cluster of ${it.size}"; true }
        val engine = PlayServicesMapStandIn()
        viewer.onMapReady(engine.map)

        viewer.setData(listOf(
            LocationItem(LatLng(40.0, -75.0), "Store A", "Open", KdsMapViewer.MarkerType.STORE),
            LocationItem(LatLng(40.0001, -75.0001), "Fuel B", null, KdsMapViewer.MarkerType.FUEL),
            LocationItem(LatLng(10.0, 10.0), "Pharmacy C", "24 hours", KdsMapViewer.MarkerType.WALGREENS)))
        engine.settle { engine.shown().size == 2 }
        val cluster = engine.shown().single { it.options.title == "Group of 2 places" }
        val pharmacy = engine.shown().single { it.options.title == "Pharmacy C" }
        assertEquals("24 hours", pharmacy.options.snippet)
        assertEquals(40 to 50, pharmacy.icon!!.width to pharmacy.icon!!.height)
        assertEquals(KdsMapViewer.MarkerType.WALGREENS, pharmacy.tag)

        engine.tapMarker(pharmacy)
        engine.settle()
        assertEquals(60 to 80, pharmacy.icon!!.width to pharmacy.icon!!.height)
        engine.tapMap(LatLng(0.0, 0.0))
        assertEquals(40 to 50, pharmacy.icon!!.width to pharmacy.icon!!.height)
        engine.tapMarker(cluster)
        assertEquals(listOf("selected Pharmacy C", "map", "cluster of 2"), events)
    }
}
