/*
 * Loads the vehicle's info and status when the view is created and fills the home tab with them. A
 * progress HUD blocks the screen from the start of fetchData until the coroutine ends.
 * invokeOnCompletion dismisses the HUD on every path, including cancellation and failure. Each
 * request reads the access token again from GeneralHelper, so the calls made after refreshTokens
 * use the token as it stands after the refresh.
 */
package com.ralroren.connect.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentMainBinding
import com.ralroren.connect.helpers.GeneralHelper
import com.ralroren.connect.network.ServerRequests
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import kotlinx.coroutines.launch

/**
 * Home tab: the vehicle's info and status. A null reply is taken as an expired token, so the
 * token is refreshed and both requests are tried once more.
 */
class MainFragment : Fragment() {
    private lateinit var mBinding: FragmentMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentMainBinding.inflate(inflater)
        fetchData()
        return mBinding.root
    }

    private fun fetchData() {
        val hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()

        lifecycleScope.launch {
            var info = ServerRequests().fetchVehicleInfo(GeneralHelper.accessToken(context), requireContext())
            var status = ServerRequests().fetchVehicleStatus(GeneralHelper.accessToken(context), requireContext())
            // Only a request that came back null is sent again. For example, if info arrived and
            // status was null, the retry sends just fetchVehicleStatus and info keeps its first
            // reply.
            if (info == null || status == null) {
                ServerRequests().refreshTokens(requireContext())
                info = info ?: ServerRequests().fetchVehicleInfo(GeneralHelper.accessToken(context), requireContext())
                status = status ?: ServerRequests().fetchVehicleStatus(GeneralHelper.accessToken(context), requireContext())
            }
            hud.dismiss()
            // A second null from either request ends with the generic error dialog and leaves
            // every view unfilled, including the call button.
            if (info == null || status == null) {
                GeneralHelper.showText(getString(R.string.error), getString(R.string.error_unknown), context).show()
                return@launch
            }

            with(mBinding) {
                ivCarInfo.text = "${info.ManufactorName} ${info.ModelName}"
                ivCarInfoLp.text = info.LicensePlate
                ivEngine.isActivated = status.EngineOnOff
                ivBattery.isActivated = status.VehicleBattery
                tvPhoneNumber.text = status.DevicePhone
                tvInfo.text = status.Address
                tvDateTime.text = status.DateTime
                // ACTION_DIAL only opens the dialer with the emergency number filled in. No call
                // is placed, so no call permission is needed.
                tvCallUs.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.EmergencyNumber)))
                }
            }
        }.invokeOnCompletion { hud.dismiss() }
    }

}
