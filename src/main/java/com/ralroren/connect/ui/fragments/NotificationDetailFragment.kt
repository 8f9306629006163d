/*
 * Shows one event-history entry on a map. onCreateView reads the event from the fragment
 * arguments, and inIt shows its address and a progress indicator. After a one-second wait, inIt
 * sets up the MapView and requests the map, which later calls onMapReady. onMapReady places a
 * 60×60 custom marker at the event's coordinates and zooms to it. The MapView is handed to
 * GeneralHelper.forwardLifecycle along with viewLifecycleOwner, and the back button pops the back
 * stack.
 */
package com.ralroren.connect.ui.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentNotificationDetailBinding
import com.ralroren.connect.helpers.GeneralHelper
import com.ralroren.connect.network.GetEventHistoryMessage
import com.ralroren.connect.utils.Constants
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationDetailFragment : Fragment(), OnMapReadyCallback {

    /**
     * Assigned in onCreateView before inIt runs and before the map can be requested, so onMapReady
     * can rely on it.
     */
    private lateinit var eventItem: GetEventHistoryMessage
    private lateinit var mBinding: FragmentNotificationDetailBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentNotificationDetailBinding.inflate(inflater)
        GeneralHelper.forwardLifecycle(viewLifecycleOwner, mBinding.mapView)

        // API 33 and later use the typed getParcelable, and older versions use the untyped form.
        // In both cases a missing Bundle or key makes !! throw, so this fragment must be opened
        // with an eventMessageItem argument, as DetailsFragmentDirections supplies.
        eventItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("eventMessageItem", GetEventHistoryMessage::class.java)!!
        } else {
            arguments?.getParcelable<GetEventHistoryMessage>("eventMessageItem")!!
        }

        // savedInstanceState is passed on so that MapView.onCreate can restore its saved state.
        inIt(savedInstanceState)
        return mBinding.root
    }

    private fun inIt(savedInstanceState: Bundle?) {

        mBinding.progressCircular.visibility = View.VISIBLE
        mBinding.tvStartDetail.text = eventItem.Address
        // The coroutine is scoped to the view lifecycle, so it is cancelled if the view is
        // destroyed during the delay and never touches a discarded binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait a second with the progress indicator shown before setting up the map
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            with(mBinding.mapView) {
                // MapView.onCreate has to run before getMapAsync, and the onMapReady callback
                // arrives later.
                onCreate(savedInstanceState)
                getMapAsync(this@NotificationDetailFragment)
            }
            // The indicator is hidden as soon as the map is requested, not when the map finishes
            // loading.
            mBinding.progressCircular.visibility = View.GONE
        }
        mBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The null assertions run before the try block, so a missing coordinate is not caught by
        // it.
        val startLat = eventItem.Latitude!!.toDouble()
        val startLong = eventItem.Longitude!!.toDouble()
        val start = LatLng(startLat, startLong)
        try {
            val startMarker = getBitmapDescriptorFromDrawable(R.drawable.ic_marker)
            googleMap.addMarker(MarkerOptions().position(start).title(context?.getString(R.string.event_location)).icon(startMarker))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 15f))
        } catch (e: Exception) {
            // Any failure while building the marker or moving the camera is only logged, which
            // leaves the map without a marker or zoom.
            Log.i(Constants.TAG, "onMapReady:: ${e.message}")
        }
    }

    /**
     * Draws the drawable into a fixed 60×60 pixel ARGB bitmap and wraps it as a marker icon. The
     * size is in pixels rather than dp, so the icon's on-screen size varies with screen density.
     * Returns null if the drawable cannot be loaded.
     */
    private fun getBitmapDescriptorFromDrawable(drawableId: Int): BitmapDescriptor? {
        val drawable: Drawable = ContextCompat.getDrawable(requireContext(), drawableId) ?: return null
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        // Setting the bounds to the whole canvas scales the drawable to fill all 60×60 pixels.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
