/*
 * Opens the settings tab of a signed-in app and checks its switches and rows by what they store in
 * the CobraConnectSettings preferences, what they send to the backend and which screen follows.
 * The push switch shows or hides the bypass row and sends the push token, or an empty token when
 * turned off; a refused request must put everything back. Logout and account deletion ask for
 * confirmation, which confirm answers, and the stored userData must be cleared only when the
 * server accepts. backend.expireAccessTokens is used to make requests fail.
 */
package com.ralroren.connect

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.host.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings, logout, account deletion and the plain screens. */
class SettingsTest : AppTestSupport() {
    /**
     * Getters, not stored values, so each read finds the view in the current activity; this
     * matters when openSettings runs a second time in one test.
     */
    private val pushSwitch get() = activity.findViewById<SwitchMaterial>(R.id.push_notification_switch)
    private val bypassRow get() = activity.findViewById<View>(R.id.notification_bypass_lay)
    private val prefs get() = activity.getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE)

    private fun openSettings() {
        launchSignedIn()
        activity.findViewById<View>(R.id.tab_settings).performClick()
        waitForScreen("SettingsFragment")
    }

    private fun confirm() {
        // The progress HUD is a plain Dialog, so waiting for an AlertDialog skips it and finds the
        // confirmation.
        assertTrue(settle { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * The id that the push-token request carries, used as the key into backend.pushTokens.
     */
    private fun installationId(): String = FirebaseInstallations.getInstance().getId().result

    @Test
    fun pushSwitchSendsTokenOnAndEmptyTokenOff() {
        openSettings()
        assertTrue(pushSwitch.isChecked)
        assertEquals(View.VISIBLE, bypassRow.visibility)
        waitForText("${activity.getString(R.string.version)}: 1.6.2")

        // Turning push off sends an empty token for this installation, stores false and hides the
        // bypass row.
        pushSwitch.performClick()
        assertTrue(settle { backend.pushTokens[installationId()] == "" })
        assertTrue(settle { !prefs.getBoolean("pushNotifications", true) })
        assertEquals(View.GONE, bypassRow.visibility)

        pushSwitch.performClick()
        // Turning push on again sends the device's current messaging token and shows the row
        // again.
        assertTrue(settle { backend.pushTokens[installationId()] == FirebaseMessaging.getInstance().getToken().result })
        assertTrue(settle { prefs.getBoolean("pushNotifications", false) })
        assertEquals(View.VISIBLE, bypassRow.visibility)
    }

    @Test
    fun refusedPushRequestPutsSwitchBack() {
        openSettings()
        // Makes the next request fail; afterwards the switch, the bypass row and the stored flag
        // must all still be on.
        backend.expireAccessTokens()
        pushSwitch.performClick()
        assertEquals(activity.getString(R.string.error_unknown), dialogMessage())
        assertTrue(pushSwitch.isChecked)
        assertEquals(View.VISIBLE, bypassRow.visibility)
        assertTrue(prefs.getBoolean("pushNotifications", false))
    }

    @Test
    fun bypassSwitchNeedsDoNotDisturbAccess() {
        openSettings()
        val bypass = activity.findViewById<SwitchMaterial>(R.id.push_notification_bypass_switch)
        // Without notification policy access, the switch stays off and the app opens the system's
        // Do Not Disturb access screen instead.
        bypass.performClick()
        assertFalse(bypass.isChecked)
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
        assertFalse(prefs.getBoolean("bypassEnabled", false))

        // Once access is granted, each click toggles the stored flag: first on, then off.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        bypass.performClick()
        assertTrue(prefs.getBoolean("bypassEnabled", false))
        bypass.performClick()
        assertFalse(prefs.getBoolean("bypassEnabled", true))
    }

    @Test
    fun logoutTellsServerClearsUserAndOpensRegister() {
        openSettings()
        activity.findViewById<View>(R.id.logout_lay).performClick()
        confirm()
        waitForScreen("RegisterFragment")
        assertNull(ObjectStorageManager.retrieveObject(activity, "userData"))
        // Only needs the logout request to have been sent at some point.
        assertTrue(settle { backend.requests.contains("POST /api/v2/mobile/cobra/Customer/logout") })
        // Pressing back on the register screen finishes the activity instead of going back to
        // settings.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deleteAccountClearsOnlyWhenServerAgrees() {
        openSettings()
        // On the first attempt the delete request is refused, so the user stays stored and
        // settings stays on screen.
        backend.expireAccessTokens()
        activity.findViewById<View>(R.id.delete_account_lay).performClick()
        confirm()
        assertEquals(activity.getString(R.string.error_unknown), dialogMessage())
        assertNotNull(ObjectStorageManager.retrieveObject(activity, "userData"))
        assertEquals("SettingsFragment", screenName())

        // A fresh sign-in has live tokens again, and the server then agrees.
        backend.reset()
        openSettings()
        activity.findViewById<View>(R.id.delete_account_lay).performClick()
        confirm()
        waitForScreen("RegisterFragment")
        assertNull(ObjectStorageManager.retrieveObject(activity, "userData"))
        // Checked without waiting, because the register screen has already appeared.
        assertTrue(backend.requests.contains("DELETE /api/v2/mobile/cobra/Customer"))
    }

    @Test
    fun contactPrivacyAndAboutScreensGoBack() {
        openSettings()
        // Each of these screens shows its text in tv_about and goes back through iv_back.
        for ((row, screen) in listOf(R.id.contact_lay to "ContactFragment", R.id.privacy_lay to "PrivacyFragment", R.id.about_lay to "AboutFragment")) {
            activity.findViewById<View>(row).performClick()
            waitForScreen(screen)
            assertTrue(activity.findViewById<TextView>(R.id.tv_about).text.isNotBlank())
            activity.findViewById<View>(R.id.iv_back).performClick()
            waitForScreen("SettingsFragment")
        }
        // Back on settings, the privacy label is shown again.
        waitForText(activity.getString(R.string.privacy))
    }
}
