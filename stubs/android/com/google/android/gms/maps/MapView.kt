// Stand-in for Google Maps' MapView: the real one is a renderer that needs Google Play services,
// which this host lacks. It draws a plain background and hands out one GoogleMap that keeps what
// the app puts on it.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap()

    init {
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8))
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    // The real view starts, pauses and frees its renderer here; this one has none.
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }
}
