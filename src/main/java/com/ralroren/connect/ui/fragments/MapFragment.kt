/*
 * Waits for the map inside mapView, then loads the vehicle's status and its max-speed record. It
 * places a marker at the reported coordinates, titled with the address, and zooms to it. A
 * progress circle stays visible until both replies are in. The speed goes to one of two layouts,
 * hebLay or engLay, chosen by the device language, and only the visible one gets the number.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentMapBinding
import com.ralroren.connect.helpers.GeneralHelper
import com.ralroren.connect.network.ServerRequests
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Map tab: the vehicle's position and address, and its top speed of the last ten days in the
 * speed row for the device's language. A null reply refreshes the token and retries once.
 */
class MapFragment : Fragment() {
    private lateinit var mBinding: FragmentMapBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentMapBinding.inflate(inflater)
        // MapView needs onCreate forwarded from its host before its map can be used. getMapAsync
        // then calls fetchData once the map is ready, so the network requests start only after
        // that point.
        mBinding.mapView.onCreate(savedInstanceState)
        mBinding.mapView.getMapAsync { fetchData(it) }
        return mBinding.root
    }

    private fun fetchData(map: GoogleMap) {
        mBinding.progressCircular.visibility = View.VISIBLE
        lifecycleScope.launch {
            var status = ServerRequests().fetchVehicleStatus(GeneralHelper.accessToken(context), requireContext())
            var maxSpeed = ServerRequests().fetchVehicleMaxSpeed(GeneralHelper.accessToken(context), requireContext())
            // As on the home tab, the tokens are refreshed once and only the reply that came back
            // null is requested again.
            if (status == null || maxSpeed == null) {
                ServerRequests().refreshTokens(requireContext())
                status = status ?: ServerRequests().fetchVehicleStatus(GeneralHelper.accessToken(context), requireContext())
                maxSpeed = maxSpeed ?: ServerRequests().fetchVehicleMaxSpeed(GeneralHelper.accessToken(context), requireContext())
            }
            mBinding.progressCircular.visibility = View.GONE
            if (status == null || maxSpeed == null) {
                GeneralHelper.showText(getString(R.string.error), getString(R.string.error_unknown), context).show()
                return@launch
            }

            val position = LatLng(status.Latitude, status.Longitude)
            map.addMarker(MarkerOptions().position(position).title(status.Address))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
            mBinding.tvStartDetail.text = status.Address

            // Java reports Hebrew as "iw" on older versions and "he" on newer ones.
            val hebrew = Locale.getDefault().language in listOf("iw", "he")
            // Exactly one of the two speed rows is visible at a time: "he" or "iw" shows the
            // Hebrew row, and any other language shows the English one.
            mBinding.hebLay.visibility = if (hebrew) View.VISIBLE else View.GONE
            mBinding.engLay.visibility = if (hebrew) View.GONE else View.VISIBLE
            (if (hebrew) mBinding.tvSpeedHeb else mBinding.tvSpeed).text = maxSpeed.MaxSpeed.toString()
        }
    }
}
