/*
 * Drives the app's Firebase messaging service directly and checks which notification each push
 * type posts, with what text and on which channel, and that a new token reaches the backend. Each
 * test stores a user with storeUser from the base class, then sets flags in the
 * CobraConnectSettings preferences (bypassEnabled, pushNotifications) that decide what a message
 * posts. post clears all notifications before it delivers a message, so its list holds only what
 * that one message posted. A shadowed AudioManager applies the platform's silent-mode rule, so a
 * critical alert can be checked on a phone the app may not take out of silent mode.
 */
package com.ralroren.connect

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.RemoteMessage
import com.ralroren.connect.host.settle
import com.ralroren.connect.notifications.FirebaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager

/** Push messages, with the service created as Android creates it. */
class PushTest : AppTestSupport() {
    /**
     * A getter, so each use asks Robolectric for the application of the test that is running now
     * instead of keeping one.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the service is built on first use within each test instance;
     * Robolectric.setupService also calls its onCreate, as the system would.
     */
    private val service by lazy { Robolectric.setupService(FirebaseService::class.java) }

    /**
     * Writes the same preference file and key that the settings screen's bypass switch writes (see
     * SettingsTest), so a test can turn bypass on without using the UI; apply updates the
     * in-memory values at once, so the next message already sees the change.
     */
    private fun setBypass(on: Boolean) =
        app.getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE).edit().putBoolean("bypassEnabled", on).apply()

    /** The notifications that a message of [type] posts: its text and channel. */
    private fun post(type: String): List<Pair<String?, String>> {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Robolectric's shadow keeps every notification posted to this manager; cancelAll empties
        // it, so the returned list belongs to this message alone.
        manager.cancelAll()
        // The callback is called directly with a message whose data holds only notificationType,
        // with no title or notification payload.
        service.onMessageReceived(RemoteMessage(mapOf("notificationType" to type)))
        // Each notification becomes its EXTRA_TEXT and channel id; for type "2" with bypass off,
        // that is the car_theft_alarm text on regular_priority_channel.
        return shadowOf(manager).allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) to it.channelId }
    }

    @Test
    fun messagePostsItsNotification() {
        storeUser()
        // No bypass preference has been written, so even a theft alarm goes to the regular
        // channel.
        assertEquals(listOf(app.getString(R.string.car_theft_alarm) to "regular_priority_channel"), post("2"))
    }

    @Test
    fun typesMapToTextsAndCriticalChannelWhenBypassIsOn() {
        storeUser()
        setBypass(true)
        val critical = "high_priority_channel"
        val regular = "regular_priority_channel"
        // Types "1" and "8" share one text; with bypass on, only "2", "11" and "13" move to the
        // critical channel, and the rest stay on the regular one.
        val expected = mapOf(
            "1" to (R.string.battery_voltage_low to regular),
            "2" to (R.string.car_theft_alarm to critical),
            "8" to (R.string.battery_voltage_low to regular),
            "11" to (R.string.car_tow_mode to critical),
            "13" to (R.string.car_baby_alert to critical),
            "20" to (R.string.car_ign_on to regular),
            "21" to (R.string.car_ign_off to regular)
        )
        for ((type, textAndChannel) in expected) {
            // The type is passed as the assertion message, so a failure names the type that broke.
            assertEquals(type, listOf(app.getString(textAndChannel.first) to textAndChannel.second), post(type))
        }
        // An unknown number and a non-numeric type must both post nothing, and must not throw.
        assertEquals(emptyList<Any>(), post("99"))
        assertEquals(emptyList<Any>(), post("tow"))
    }

    /** Android's rule: without Do Not Disturb access an app may not take the phone out of silent mode. */
    @Implements(AudioManager::class)
    class AudioManagerWithoutDndAccess : ShadowAudioManager() {
        @Implementation
        override fun setRingerMode(ringerMode: Int) {
            // Example: silent to normal throws SecurityException, while silent to silent and
            // normal to silent go through.
            if (getRingerMode() == AudioManager.RINGER_MODE_SILENT && ringerMode != getRingerMode()) throw SecurityException("Not allowed to change Do Not Disturb state")
            super.setRingerMode(ringerMode)
        }
    }

    @Test
    @Config(shadows = [AudioManagerWithoutDndAccess::class])
    fun criticalAlertOnSilentPhoneWithoutDndAccessStillShows() {
        storeUser()
        setBypass(true)
        // Going from normal to silent is allowed by the shadow; after this, any attempt by the
        // service to leave silent mode throws, yet the alert must still be posted on the critical
        // channel.
        app.getSystemService(AudioManager::class.java).ringerMode = AudioManager.RINGER_MODE_SILENT
        assertEquals(listOf(app.getString(R.string.car_theft_alarm) to "high_priority_channel"), post("2"))
    }

    @Test
    fun nothingIsPostedWithPushOffOrNoUser() {
        // No user has been stored yet, so nothing is posted.
        assertEquals(emptyList<Any>(), post("2"))
        storeUser()
        // This is the key that the settings screen's push switch writes; false silences messages
        // even for a stored user.
        app.getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE).edit().putBoolean("pushNotifications", false).apply()
        assertEquals(emptyList<Any>(), post("2"))
    }

    @Test
    fun newTokenIsSentWhilePushIsOn() {
        storeUser()
        service.onNewToken("token-1")
        // The same installation id that the app sends with its push token, read as a task that is
        // already complete.
        val id = FirebaseInstallations.getInstance().getId().result
        assertTrue(settle { backend.pushTokens[id] == "token-1" })
    }
}
