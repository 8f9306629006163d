/*
 * Receives Firebase Cloud Messaging pushes for vehicle alerts, turns them into Android
 * notifications, and sends new push tokens to the server. onMessageReceived reads a numeric
 * notificationType from the data payload and checks stored user data and the pushNotifications and
 * bypassEnabled preferences. It then shows the alert on either the regular channel or the
 * critical-alert channel. The critical path first switches the ringer to normal through
 * setRingerAndRestore, which puts a silent or vibrate mode back five seconds later. onNewToken
 * builds a bearer header from stored user data, and setToken fetches the Firebase installation ID
 * before sending both to the server on a background coroutine.
 */
package com.ralroren.connect.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.ralroren.connect.R
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.NotificationPayload
import com.ralroren.connect.network.NotificationTypes
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.ralroren.connect.ui.activities.MainActivity
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import kotlin.random.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The notification block is only logged; the alert text shown to the user always comes
        // from string resources chosen by the data payload's type.
        Log.d("FCM", "Raw Payload: $remoteMessage")
        Log.d("FCM", "New notification received from: ${remoteMessage.from}")
        remoteMessage.notification?.let {
            Log.d("FCM", "Notification Title: ${it.title}")
            Log.d("FCM", "Notification Body: ${it.body}")
        }
        val data = remoteMessage.data
        Log.d("FCM", "Data Payload: $data")
        val notificationType: String? = data["notificationType"]
        // A missing or non-numeric notificationType becomes 0, so a malformed push falls through
        // the chain below unless some listed type equals 0.
        val payload = NotificationPayload(notificationType = notificationType?.toIntOrNull() ?: 0)
        val sharedPreferences = applicationContext.getSharedPreferences("CobraConnectSettings", MODE_PRIVATE)
        // Both preferences default to false, so until the settings have been saved, no
        // notification is shown and no alert uses the critical channel.
        val isNotificationEnabled = sharedPreferences.getBoolean("pushNotifications", false)
        val isVolumeBypassEnabled = sharedPreferences.getBoolean("bypassEnabled", false)
        // The retrieved object is discarded; this line only stops processing when no user data is
        // stored, which happens before the pushNotifications check.
        ObjectStorageManager.retrieveObject(applicationContext, "userData") ?: return
        if (!isNotificationEnabled) return
        // Only theft, baby-left-behind and tow alerts can use the critical channel, and only when
        // bypassEnabled is true. Other listed types always use the regular channel, and unlisted
        // types show nothing.
        if (payload.notificationType == NotificationTypes.STEAL_ALERT) {
            if (isVolumeBypassEnabled) {
                showCriticalAlertNotification(getString(R.string.car_alert), getString(R.string.car_theft_alarm), applicationContext)
            } else {
                showRegularNotification(getString(R.string.car_alert), getString(R.string.car_theft_alarm))
            }
            return
        } else if (payload.notificationType == NotificationTypes.BABY_LEFT_BEHIND) {
            if (isVolumeBypassEnabled) {
                showCriticalAlertNotification(getString(R.string.car_alert), getString(R.string.car_baby_alert), applicationContext)
            } else {
                showRegularNotification(getString(R.string.car_alert), getString(R.string.car_baby_alert))
            }
            return
        } else if (payload.notificationType == NotificationTypes.TOW_MODE) {
            if (isVolumeBypassEnabled) {
                showCriticalAlertNotification(getString(R.string.car_alert), getString(R.string.car_tow_mode), applicationContext)
            } else {
                showRegularNotification(getString(R.string.car_alert), getString(R.string.car_tow_mode))
            }
            return
        } else if (payload.notificationType == NotificationTypes.LOW_VOLTAGE) {
            showRegularNotification(getString(R.string.car_alert), getString(R.string.battery_voltage_low))
            return
        } else if (payload.notificationType == NotificationTypes.BATTERY_DISCONNECTED) {
            // A disconnected battery shows the same low-battery text as low voltage.
            showRegularNotification(getString(R.string.car_alert), getString(R.string.battery_voltage_low))
            return
        } else if (payload.notificationType == NotificationTypes.IGN_ON) {
            showRegularNotification(getString(R.string.car_alert), getString(R.string.car_ign_on))
            return
        } else if (payload.notificationType == NotificationTypes.IGN_OFF) {
            showRegularNotification(getString(R.string.car_alert), getString(R.string.car_ign_off))
            return
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // With no stored user data there is no access token, so the new token is dropped and not
        // sent to the server.
        val userDataObj = ObjectStorageManager.retrieveObject(this, "userData") ?: return
        Log.d("FCM", "New token: $token")

        // The stored object's string form is parsed as JSON into UserData, and its access token
        // becomes the Authorization value, e.g. "Bearer abc".
        val userData = Gson().fromJson(userDataObj.toString(), UserData::class.java)
        val accessToken = "Bearer ${userData.Tokens.access}"
        setToken(accessToken, token)
    }

    private fun setToken(accessToken: String, token: String) {
        val sharedPreferences = getSharedPreferences("CobraConnectSettings", MODE_PRIVATE)
        val isNotificationEnabled = sharedPreferences.getBoolean("pushNotifications", false)
        // The service is kept as context so the coroutine below can pass it to ServerRequests.
        val context = this

        // When push notifications are off, the token is never registered with the server.
        if(isNotificationEnabled){
            // getId runs asynchronously; the listener fires later with the installation ID that is
            // sent along with the FCM token.
            FirebaseInstallations.getInstance().getId().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val installationId = task.result
                    // GlobalScope keeps the request going regardless of the service's lifecycle;
                    // setPushToken returns a Boolean that is only logged, with no retry.
                    GlobalScope.launch {
                        // Send the push token to the server in the background
                        val result = ServerRequests().setPushToken(
                            accessToken,
                            token,
                            installationId,
                            context
                        )

                        // Log the result
                        if (result) {
                            Log.d("FCM", "FCM Token set in server - background: $token")
                        } else {
                            Log.d("FCM", "FCM Token could not be set in server - background")
                        }
                    }
                } else {
                    // A failed installation ID lookup is only printed, so the token stays unsent
                    // until onNewToken runs again.
                    task.exception?.printStackTrace()
                }
            }
        }

    }
    private fun showRegularNotification(title: String, message: String) {
        // Regular channel
        val regularChannelId = "regular_priority_channel"
        // The channel is built on every call; once a channel with this ID exists, Android keeps
        // its original importance and sound, so changing them here does not affect installed apps.
        val regularChannel = NotificationChannel(
            regularChannelId,
            "Regular Notifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notifications with default priority"
            setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
        }
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(regularChannel)

        // Intent to open the app when the notification is tapped
        val intent = Intent(applicationContext, MainActivity::class.java)
        // Request code 0 and this intent are shared with the critical path, so FLAG_UPDATE_CURRENT
        // reuses one PendingIntent; FLAG_IMMUTABLE is required on newer Android versions.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Build the regular notification
        val notificationBuilder = NotificationCompat.Builder(applicationContext, regularChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // Show the notification
        notificationManager.notify(Random.nextInt(), notificationBuilder.build())
    }
    private fun showCriticalAlertNotification(title: String, message: String, context: Context) {
            // The sound is the raw resource important_alert_calm, addressed by the app's package
            // name.
            val calmSoundUri = Uri.parse("android.resource://${context.packageName}/raw/important_alert_calm")
            // Create a high-priority notification channel
            val highChannelId = "high_priority_channel"
            val highChannel = NotificationChannel(
                highChannelId,
                "Critical Alerts",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Notifications that bypass silent mode and Do Not Disturb"
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // The pattern is a 0 ms delay, 500 ms of vibration, then a 1000 ms pause.
                vibrationPattern = longArrayOf(0, 500, 1000)
                setBypassDnd(true)  // Bypass Do Not Disturb
                // USAGE_ALARM plays the sound on the alarm stream instead of the notification
                // stream.
                setSound(
                    calmSoundUri,
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(highChannel)

            // Intent to open the app when the notification is tapped
            val intent = Intent(context, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Build the notification
            val notificationBuilder = NotificationCompat.Builder(context, highChannelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setSound(calmSoundUri)
                .setVibrate(longArrayOf(0, 500, 1000))
                .setContentIntent(pendingIntent)

            // The ringer is switched before notify so the alert sound plays under normal mode; the
            // five-second restore window starts here.
            setRingerAndRestore(context)

            // Show the notification
            notificationManager.notify(2, notificationBuilder.build())
    }

    private fun setRingerAndRestore(context: Context){
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Save the current ringer mode
        val originalRingerMode = audioManager.ringerMode

        // Set the ringer mode to NORMAL. Without Do Not Disturb access this is refused, and the
        // alert is shown with the ringer mode left as it is.
        try {
            audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
        } catch (e: SecurityException) {
            Log.w("RingerState", "No Do Not Disturb access; ringer mode left as it is.", e)
            return
        }
        Log.d("RingerState", "Phone is set to RINGER_MODE_NORMAL.")

        // Restore the original ringer mode after 5 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            when (originalRingerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
                    Log.d("RingerState", "Ringer mode restored to: RINGER_MODE_SILENT.")
                }
                AudioManager.RINGER_MODE_VIBRATE -> {
                    audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                    Log.d("RingerState", "Ringer mode restored to: RINGER_MODE_VIBRATE.")
                }
                else -> {
                    // Any mode other than silent or vibrate, normal included, is left unchanged.
                    Log.d("RingerState", "Ringer mode was already in NORMAL. No restoration needed.")
                }
            }
        }, 5000) // 5000ms = 5 seconds
    }
}
