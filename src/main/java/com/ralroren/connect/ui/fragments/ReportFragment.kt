/*
 * Shows a list of daily trip summaries covering the days from a week ago up to tomorrow. On view
 * creation it reads the stored user record and requests the daily history inside lifecycleScope
 * with that record's bearer token. If the result is null, it refreshes tokens and retries once,
 * then hands the reversed list to a ReportAdapter. Incoming strings are mapped to ReportData:
 * unparsable numbers become 0, and Friday or Saturday dates are flagged as weekend. Tapping a row
 * navigates with that row's date, and a fetch that still yields null shows an error dialog.
 */
package com.ralroren.connect.ui.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralroren.connect.R
import com.ralroren.connect.callback.ReportCallback
import com.ralroren.connect.databinding.FragmentReportBinding
import com.ralroren.connect.datamodels.ReportData
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.GetTripHistoryDailyMessage
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.ralroren.connect.utils.Constants
import com.ralroren.connect.ui.adapters.ReportAdapter
import com.google.gson.Gson
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class ReportFragment : Fragment(), ReportCallback {

    private lateinit var mBinding: FragmentReportBinding
    private lateinit var reportAdapter: ReportAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentReportBinding.inflate(inflater)
        inIt()
        return mBinding.root
    }

    private fun inIt() {
        mBinding.rvReport.layoutManager = LinearLayoutManager(requireContext())
        fetchData()
    }

    private fun fetchData() {
        var userData =
            Gson().fromJson(
                ObjectStorageManager.retrieveObject(context, "userData").toString(),
                UserData::class.java
            )

        // The access token comes from the JSON stored under "userData", and the prefix makes it a
        // Bearer authorization value.
        var accessToken = "Bearer " + userData.Tokens.access

        val language: String = Locale.getDefault().language

        val (startDate, endDate) = getDatesAroundWeek()

        // The user cannot cancel the HUD. It is dismissed on each exit path and again by
        // invokeOnCompletion, so it also closes if the coroutine is cancelled or throws.
        val hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()


        lifecycleScope.launch {
            var reportData = ServerRequests().getTripHistoryDaily(
                accessToken,
                startDate,
                endDate,
                language,
                requireContext()
            )

            // A null result means the token may have expired: refresh it and retry once
            if (reportData == null) {
                ServerRequests().refreshTokens(requireContext())

                // The record is read again after the refresh so that the retry uses whatever
                // access token is now stored.
                userData =
                    Gson().fromJson(
                        ObjectStorageManager.retrieveObject(context, "userData").toString(),
                        UserData::class.java
                    )

                accessToken = "Bearer " + userData.Tokens.access

                reportData = ServerRequests().getTripHistoryDaily(
                    accessToken,
                    startDate,
                    endDate,
                    language,
                    requireContext()
                )
            }

            // Copying into a val lets the compiler smart-cast it to non-null inside the
            // runOnUiThread lambda.
            val data = reportData
            if (data == null) {
                hud.dismiss()
                showError(getString(R.string.error_unknown))
                return@launch
            }

            activity?.runOnUiThread {
                hud.dismiss()
                // Reversing shows the days in the opposite order to the one the server returned.
                setUpAdapter(data.reversed())
            }
        }.invokeOnCompletion { hud.dismiss() }

    }

    /**
     * Each call builds a new adapter instead of updating the old one, and the fragment passes
     * itself as the click callback.
     */
    internal fun setUpAdapter(reportData: List<GetTripHistoryDailyMessage>) {
        val reportDataList = mapToReportData(reportData)
        reportAdapter = ReportAdapter(reportDataList, requireContext(), this)
        mBinding.rvReport.adapter = reportAdapter
    }

    override fun onReportClick(reportData: ReportData) {
        // Handle the report item click
        try {
            // Any exception here, such as an action the current destination does not define, is
            // only logged, and the tap then does nothing.
            findNavController().navigate(DetailsFragmentDirections.actionDetailsFragmentToReportDetailFragment(reportData.date))
        } catch (e: Exception) {
            Log.i(Constants.TAG, "exception:: ${e.message}")
        }

    }

    /**
     * Shows an error dialog with a given message.
     *
     * @param message The message to be shown in the error dialog.
     */
    internal fun showError(message: String) {
        // Create the AlertDialog.Builder
        val alertDialogBuilder = AlertDialog.Builder(context)

        // Set the dialog title and message
        alertDialogBuilder.setTitle(getString(R.string.error))
        alertDialogBuilder.setMessage(message)

        // Add the "OK" button and set its click listener
        alertDialogBuilder.setPositiveButton("OK") { dialog, _ ->
            // Dismiss the dialog when the "OK" button is clicked
            dialog.dismiss()
        }

        // Create and show the AlertDialog
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * For example, a TotalKm of "123" gives 123, while "12.5" or "" gives 0, because toIntOrNull
     * rejects decimals and blanks. Time fields are passed through as strings.
     */
    private fun mapToReportData(messages: List<GetTripHistoryDailyMessage>): MutableList<ReportData> {
        return messages.map { message ->
            ReportData(
                date = message.Date,
                km = message.TotalKm.toIntOrNull() ?: 0,
                stops = message.TotalTripCount.toIntOrNull() ?: 0,
                drivingTime = message.TotalDrivingTime,
                parkingTime = message.TotalParkingTime,
                averageSpeed = message.AverageSpeed.toIntOrNull() ?: 0,
                maxSpeed = message.MaxSpeed.toIntOrNull() ?: 0,
                isWeekend = isWeekend(message.Date)
            )
        }.toMutableList()
    }

    private fun isWeekend(dateString: String): Boolean {
        try {
            // Parsing uses the device locale, so the date string and its AM/PM marker must match
            // that locale's format. Any parse failure or exception yields false, which makes the
            // row count as a weekday.
            val format = java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.getDefault())
            val date = format.parse(dateString) ?: return false

            val calendar = Calendar.getInstance().apply {
                time = date
            }

            // Friday and Saturday count as the weekend
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            return dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Both dates are ISO yyyy-MM-dd strings. If today is day D, the pair is (D-7, D+1), which
     * spans nine calendar days when both ends are counted.
     */
    private fun getDatesAroundWeek(): Pair<String, String> {
        val currentDate = LocalDate.now()
        val startDate = currentDate.minusDays(7).toString()
        val endDate = currentDate.plusDays(1).toString()
        return Pair(startDate, endDate)
    }

}
