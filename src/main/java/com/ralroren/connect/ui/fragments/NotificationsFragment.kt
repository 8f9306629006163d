/*
 * Loads the past week's event history into a list when the view is created. It builds a bearer
 * token from the stored "userData" JSON and requests events in the device language. If that
 * request returns null, it refreshes tokens and retries once, then shows an error dialog if the
 * retry also fails. It looks up an address for each event, then binds the events to a RecyclerView
 * adapter. A non-cancellable progress overlay stays up while loading, and tapping an event opens
 * its detail screen only when its location fields are present.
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
import com.ralroren.connect.callback.NotificationCallback
import com.ralroren.connect.databinding.FragmentNotificationsBinding
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.GetEventHistoryMessage
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.ralroren.connect.ui.adapters.NotificationAdapter
import com.google.gson.Gson
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Locale

class NotificationsFragment : Fragment(), NotificationCallback {
    private lateinit var mBinding: FragmentNotificationsBinding
    private var notList: MutableList<String>? = null
    /**
     * Assigned only in setUpAdapter, which runs only for a non-empty result, so it stays
     * uninitialized when no events come back.
     */
    private lateinit var notificationAdapter: NotificationAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentNotificationsBinding.inflate(inflater)
        // The binding must be assigned before this call, because initViews sets up rvNotifications
        // and starts the fetch during onCreateView.
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        notList = mutableListOf()
        mBinding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        fetchData()
    }

    override fun onNotificationClick(item: GetEventHistoryMessage) {
        // All three location fields must be non-null, or the user sees the notification_message
        // dialog instead. Navigation exceptions are only logged, so a tap can do nothing.
        if (item.Location != null && item.Longitude != null && item.Latitude != null) {
            try {
                findNavController().navigate(
                    DetailsFragmentDirections.actionDetailsFragmentToNotificationDetailFragment(item)
                )
            } catch (e: Exception) {
                Log.i("FleetLink", "onNotificationClick:: ${e.message}")
            }
        } else {
            showError(getString(R.string.notification_message))
        }
    }

    private fun fetchData() {
        var accessToken = "Bearer ${
            Gson().fromJson(
                ObjectStorageManager.retrieveObject(context, "userData").toString(),
                UserData::class.java
            ).Tokens.access
        }"
        var language = Locale.getDefault().language
        // Java can report Hebrew under the legacy code "iw", and it is mapped to "he" before it is
        // sent in requests.
        if (language == "iw") {
            language = "he"
        }
        // For today D the range runs from D−7 to D+1 as yyyy-MM-dd strings, so events from today
        // fall inside the end bound.
        val (startDate, endDate) = getDatesAroundWeek()

        val dialog = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()
        lifecycleScope.launch {
            var eventHistory = ServerRequests().getEventHistory(
                accessToken,
                startDate,
                endDate,
                language,
                requireContext()
            )
            // A null result is treated as an expired token.
            if (eventHistory == null) {
                // Token may have expired: refresh it and retry once
                ServerRequests().refreshTokens(requireContext())
                // The token is read from storage again rather than reused, so the retry uses
                // whatever refreshTokens left stored.
                accessToken = "Bearer ${
                    Gson().fromJson(
                        ObjectStorageManager.retrieveObject(context, "userData").toString(),
                        UserData::class.java
                    ).Tokens.access
                }"
                eventHistory = ServerRequests().getEventHistory(
                    accessToken,
                    startDate,
                    endDate,
                    language,
                    requireContext()
                )
                if (eventHistory == null) {
                    dialog.dismiss()
                    showError(getString(R.string.error_unknown))
                    return@launch
                }
            }

            // A missing coordinate throws at !! and is silently caught, so that event keeps no
            // address. Lookups run one after another, so loading time grows with the number of
            // events.
            eventHistory.forEach { message ->
                try {
                    val address = ServerRequests().fetchLocationAddress(
                        message.Latitude!!.toDouble(),
                        message.Longitude!!.toDouble(),
                        language,
                        requireContext()
                    )
                    message.Address = address
                } catch (e: Exception) {
                }
            }
            // This is dismissed here before the UI update, and dismissed again in
            // invokeOnCompletion to cover cancellation or an exception.
            dialog.dismiss()
            // An empty result leaves the list with no adapter and shows no message.
            if (eventHistory.size == 0) {
                return@launch
            } else {
                // If the fragment is no longer attached, activity is null and no adapter is set.
                activity?.runOnUiThread {
                    setUpAdapter(eventHistory)
                }
            }
        }.invokeOnCompletion { dialog.dismiss() }
    }

    fun setUpAdapter(data: List<GetEventHistoryMessage>) {
        // A mutable copy is passed, so the adapter does not share the caller's list.
        notificationAdapter = NotificationAdapter(data.toMutableList(), requireContext(), this)
        mBinding.rvNotifications.adapter = notificationAdapter
    }

    private fun getDatesAroundWeek(): Pair<String, String> {
        val today = LocalDate.now()
        val oneWeekAgo = today.minusDays(7)
        val tomorrow = today.plusDays(1)
        return Pair(oneWeekAgo.toString(), tomorrow.toString())
    }

    /**
     * Used both for a tap on an event without location and for a failed fetch; the only button
     * just closes the dialog.
     */
    fun showError(msg: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.error))
        builder.setMessage(msg)
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
}
