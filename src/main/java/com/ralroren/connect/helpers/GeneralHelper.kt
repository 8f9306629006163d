package com.ralroren.connect.helpers

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns

object GeneralHelper {

    // Builds a dialog with one OK button; the caller shows it.
    fun showText(title: String, message: String, context: Context?): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .create()

    fun isPhoneNumber(number: String): Boolean = Patterns.PHONE.matcher(number).matches()

    @Suppress("DEPRECATION")
    fun isInternetAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
