// Stand-in for Firebase, a push service that can't run here: initializeApp keeps the application
// context, where FirebaseInstallations and FirebaseMessaging keep the ids they make on the device.
package com.google.firebase

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class FirebaseApp private constructor(val context: Context) {
    /** The value stored under [key], made once on this device. */
    fun deviceValue(key: String): String {
        val prefs: SharedPreferences = context.getSharedPreferences("firebase_stand_in", Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).apply()
        }
    }

    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            checkNotNull(instance) { "FirebaseApp.initializeApp was not called" }
    }
}
