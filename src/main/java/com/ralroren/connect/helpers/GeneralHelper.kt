package com.ralroren.connect.helpers

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import com.google.gson.Gson
import com.ralroren.connect.network.UserData

object GeneralHelper {

    // Builds a dialog with one OK button; the caller shows it.
    fun showText(title: String, message: String, context: Context?): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create()

    // The stored user's access token, as the Authorization header value.
    fun accessToken(context: Context?): String = "Bearer " + Gson().fromJson(
        ObjectStorageManager.retrieveObject(context, "userData").toString(),
        UserData::class.java
    ).Tokens.access

    // Hands the owner's start, resume, pause, stop and destroy on to the map view, as Google Maps
    // asks of a MapView's host.
    fun forwardLifecycle(owner: LifecycleOwner, mapView: MapView) =
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> {}
            }
        })

    fun isPhoneNumber(number: String): Boolean = Patterns.PHONE.matcher(number).matches()

    @Suppress("DEPRECATION")
    fun isInternetAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
