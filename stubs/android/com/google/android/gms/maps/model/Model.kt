// Stand-in for Google Maps' model classes (see ../MapView.kt), with the members the app calls.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Stores values as given; the real LatLng clamps latitude and wraps longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double)

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points.add(point) }

        /**
         * Plain min/max longitude here; the real builder can span the antimeridian.
         */
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class BitmapDescriptor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f
        private set
    var color = 0xff000000.toInt()
        private set

    fun addAll(points: Iterable<LatLng>?) = apply { this.points.addAll(points!!) }
    fun width(width: Float) = apply { this.width = width }
    fun color(color: Int) = apply { this.color = color }
}
