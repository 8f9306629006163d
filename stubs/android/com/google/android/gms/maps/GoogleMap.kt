// Stand-in for Google Maps' GoogleMap (see MapView.kt): keeps the markers, polylines and camera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap {
    val markers = mutableListOf<MarkerOptions>()
    val polylines = mutableListOf<PolylineOptions>()
    var camera: CameraUpdate? = null
        private set

    /**
     * Returns nothing here, while the real addMarker returns the added Marker.
     */
    fun addMarker(options: MarkerOptions) {
        markers.add(options)
    }

    fun addPolyline(options: PolylineOptions) {
        polylines.add(options)
    }

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
