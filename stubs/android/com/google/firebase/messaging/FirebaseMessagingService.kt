// Stand-in for Firebase Cloud Messaging's service side (see ../FirebaseApp.kt): a plain Android
// service whose callbacks the host calls with a RemoteMessage.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.firebase.FirebaseApp

abstract class FirebaseMessagingService : Service() {
    // Firebase starts itself with the app's process, also when a push starts only this service.
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(val data: Map<String, String>, val from: String? = null, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)

    override fun toString() = "RemoteMessage(from=$from, data=$data)"
}
