/*
 * Takes the summary date from the navigation arguments and asks the server for that day's trips in
 * the device language. Blank start or end addresses are filled in from the trip coordinates. The
 * trips are shown through ReportDetailAdapter with this fragment as the callback. The HUD covers
 * the whole load, including the address lookups, and invokeOnCompletion dismisses it again when
 * the coroutine ends.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralroren.connect.R
import com.ralroren.connect.callback.ReportCallback
import com.ralroren.connect.databinding.FragmentReportDetailBinding
import com.ralroren.connect.datamodels.ReportDetailData
import com.ralroren.connect.helpers.GeneralHelper
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.ui.adapters.ReportDetailAdapter
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The trips of the day given as "reportDate" (the daily summary's date). Trips that came without
 * an address get one looked up from their coordinates; a tap opens the trip on the map.
 */
class ReportDetailFragment : Fragment(), ReportCallback {
    private lateinit var mBinding: FragmentReportDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentReportDetailBinding.inflate(inflater)
        mBinding.rvReportDetail.layoutManager = LinearLayoutManager(requireContext())
        mBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        // The date argument is required. Without an arguments bundle requireArguments throws, and
        // without "reportDate" the !! throws, both while the view is being created.
        fetchData(requireArguments().getString("reportDate")!!)
        return mBinding.root
    }

    private fun fetchData(reportDate: String) {
        // The summary's date has the form "MM/dd/yyyy hh:mm:ss a"; the day runs to the next one.
        val day = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(reportDate)!!
            .toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()
        // The date is parsed and converted in the same system time zone, so the local day matches
        // the text. startDate is that day in yyyy-MM-dd form and endDate is the following day; for
        // the last day of a month, endDate is the first of the next month.
        val (startDate, endDate) = Pair(day.toString(), day.plusDays(1).toString())
        mBinding.tvDate.text = startDate
        // Older Java reports Hebrew as "iw". It is sent as "he", and every other language code is
        // passed through unchanged.
        var language = Locale.getDefault().language
        if (language == "iw") {
            language = "he"
        }

        val hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()

        lifecycleScope.launch {
            var trips = ServerRequests().getTripHistory(GeneralHelper.accessToken(context), startDate, endDate, language, requireContext())
            // A null reply is taken as a lapsed token: the tokens are refreshed and the same
            // request is sent once more.
            if (trips == null) {
                ServerRequests().refreshTokens(requireContext())
                trips = ServerRequests().getTripHistory(GeneralHelper.accessToken(context), startDate, endDate, language, requireContext())
            }
            if (trips == null) {
                hud.dismiss()
                GeneralHelper.showText(getString(R.string.error), getString(R.string.error_unknown), context).show()
                return@launch
            }

            // Lookups run one after another, at most two per trip, so a day with many trips that
            // lack addresses keeps the HUD up longer. The trip objects in the list are updated in
            // place before they are mapped below.
            trips.forEach { trip ->
                if (trip.AddressFrom.isBlank()) {
                    trip.AddressFrom = ServerRequests().fetchLocationAddress(trip.LatitudeFrom, trip.LongitudeFrom, language, requireContext())
                }
                if (trip.AddressTo.isBlank()) {
                    trip.AddressTo = ServerRequests().fetchLocationAddress(trip.LatitudeTo, trip.LongitudeTo, language, requireContext())
                }
            }
            hud.dismiss()
            // Each trip is copied field by field into a ReportDetailData, the type used both by
            // the adapter and by the navigation argument.
            mBinding.rvReportDetail.adapter = ReportDetailAdapter(trips.map {
                ReportDetailData(
                    it.StartTime, it.EndTime, it.AddressFrom, it.AddressTo, it.Kilometer, it.TripDuration,
                    it.AverageSpeed, it.TopSpeed, it.LatitudeFrom, it.LongitudeFrom, it.LatitudeTo, it.LongitudeTo, it.VehicleId
                )
            }, this@ReportDetailFragment)
        }.invokeOnCompletion { hud.dismiss() }
    }

    /**
     * The generated action carries the whole ReportDetailData, coordinates included, to the map
     * screen.
     */
    override fun onReportDetailsClick(reportDetailData: ReportDetailData) {
        findNavController().navigate(
            ReportDetailFragmentDirections.actionReportDetailFragmentToReportMapFragment(reportDetailData)
        )
    }
}
