package com.ralroren.connect.helpers

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns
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

    fun isPhoneNumber(number: String): Boolean = Patterns.PHONE.matcher(number).matches()

    @Suppress("DEPRECATION")
    fun isInternetAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
