/*
 * Shows one trip on a map: the trip comes from the fragment arguments, its addresses fill the
 * labels, and after a one-second pause the MapView is created and the map is requested. When the
 * map is ready, the fragment starts a route fetch, places start and end markers and fits the
 * camera to them. The route fetch sends a bearer token built from stored user data and retries
 * once after a token refresh if nothing came back. A returned route moves the camera again to the
 * route's bounds and is drawn as a black line; mMap is set in onMapReady and activity in onAttach,
 * and the route drawing relies on both.
 */
package com.ralroren.connect.ui.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentReportMapBinding
import com.ralroren.connect.datamodels.ReportDetailData
import com.ralroren.connect.helpers.GeneralHelper
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.ralroren.connect.ui.activities.MainActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportMapFragment() : Fragment(), OnMapReadyCallback {
    private lateinit var mBinding : FragmentReportMapBinding
    lateinit var tripData: ReportDetailData
    lateinit var mMap: GoogleMap
    var activity : MainActivity? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentReportMapBinding.inflate(inflater)
        GeneralHelper.forwardLifecycle(viewLifecycleOwner, mBinding.mapView)

        // API 33 and later use the typed getParcelable overload, older versions the untyped one;
        // in both branches the !! throws if the arguments or the "tripItem" entry are missing.
        tripData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("tripItem", ReportDetailData::class.java)!!
        } else {
            arguments?.getParcelable("tripItem")!!
        }

        inIt(savedInstanceState)
        return mBinding.root
    }
    private fun inIt(savedInstanceState: Bundle?) {
        mBinding.progressCircular.visibility = View.VISIBLE
        mBinding.tvStartDetail.text = tripData.AddressFrom
        mBinding.tvEndDetail.text = tripData.AddressTo

        // Runs on the view lifecycle scope, so the map is not started if the view is destroyed
        // during the one-second wait.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO){
                delay(1000)
            }

            // The MapView must get onCreate before getMapAsync; onMapReady on this fragment then
            // receives the map.
            mBinding.mapView.onCreate(savedInstanceState)
            mBinding.mapView.getMapAsync(this@ReportMapFragment)
            // The spinner is hidden once the map is requested, without waiting for the map to be
            // ready.
            mBinding.progressCircular.visibility = View.GONE
        }

        mBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun fetchRoute(){
        val language = Locale.getDefault().language
        var storedUser = ObjectStorageManager.retrieveObject(context, "userData")
        var userData = Gson().fromJson(storedUser.toString(), UserData::class.java)
        // The stored access token is sent with a "Bearer " prefix.
        var accessToken = "Bearer " + userData.Tokens.access

        lifecycleScope.launch {
            // Null and empty results are handled the same way below: both trigger the single
            // refresh and retry.
            var data = ServerRequests().getTripRouting(accessToken, tripData.StartTime, tripData.EndTime, language, requireContext())

            /** If no route came back, refresh tokens and request the route again */
            if (data.isNullOrEmpty()) {
                ServerRequests().refreshTokens(requireContext())
                // User data is read again after the refresh, so the retry uses the newly stored
                // access token.
                storedUser = ObjectStorageManager.retrieveObject(context, "userData")
                userData = Gson().fromJson(storedUser.toString(), UserData::class.java)
                accessToken = "Bearer " + userData.Tokens.access
                data = ServerRequests().getTripRouting(accessToken, tripData.StartTime, tripData.EndTime, language, requireContext())
            }

            /** To draw routing on map, when a route came back */
            if (!data.isNullOrEmpty()) activity?.runOnUiThread {
                /** To Set Poly Line on the map*/
                val bld = LatLngBounds.builder()

                // The !! holds here because this block runs only when data is neither null nor
                // empty.
                for (item in data!!) {
                    bld.include(item)
                }

                val bounds = bld.build()
                // The padding of 100 is in screen pixels, so the route is kept that far inside
                // every map edge.
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                mMap.moveCamera(cu)
                val polyOptions = PolylineOptions()
                polyOptions.addAll(data)
                polyOptions.width(5f)
                polyOptions.color(Color.BLACK)
                mMap.addPolyline(polyOptions)
            }
        }
    }
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // The fetch runs in a coroutine, so the markers below are usually placed first, and the
        // route's camera move replaces this method's framing once data arrives.
        fetchRoute()

        /** To Show Start and End Location on android map*/
        val start = LatLng(tripData.LatitudeFrom, tripData.LongitudeFrom)
        val end = LatLng(tripData.LatitudeTo, tripData.LongitudeTo)

        /** Setting Icon for Start and End Marker*/
        val icStart = getBitmapDescriptorFromDrawable(R.drawable.ic_marker_start)
        val icEnd = getBitmapDescriptorFromDrawable(R.drawable.ic_marker_end)

        /** Drawing Start Marker on map. */
        mMap.addMarker(
            MarkerOptions().position(start).title(context?.getString(R.string.start)).icon(icStart)
        )

        /** Drawing End Marker on map */
        mMap.addMarker(
            MarkerOptions().position(end).title(context?.getString(R.string.end)).icon(icEnd)
        )

        /** Move the camera so both markers are in view */
        val bld = LatLngBounds.builder()
        // With start and end both included, the bounds span the two points, for example from 10,20
        // to 11,21 when they are 10,20 and 11,21.
        bld.include(start)
        bld.include(end)
        val bounds = bld.build()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
        mMap.moveCamera(cu)
    }

    /** Draws the drawable into a bitmap so it can be used as a marker icon */
    private fun getBitmapDescriptorFromDrawable(drawableId: Int): BitmapDescriptor? {
        // Gives null when no activity is attached, so the marker then gets no custom icon.
        return activity?.let {
            val drawable: Drawable? = ContextCompat.getDrawable(it, drawableId)
            drawable?.let {
                val canvas = Canvas()
                // The bitmap is always 50 by 50 pixels, whatever the screen density.
                val bitmap = Bitmap.createBitmap(
                    50,
                    50,
                    Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(bitmap)
                // The drawable is stretched to fill the whole 50 by 50 canvas.
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a MainActivity.
        this.activity = context as MainActivity
    }

}
