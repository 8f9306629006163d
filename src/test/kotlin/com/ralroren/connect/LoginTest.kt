package com.ralroren.connect

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.host.settle
import com.ralroren.connect.network.UserData
import com.ralroren.connect.ui.activities.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Start, register, one-time code and the home tab. */
class LoginTest : AppTestSupport() {
    /**
     * Sets all four register inputs and then taps register, so every call checks the form as a
     * whole. agree defaults to true, so only the policy case turns it off.
     */
    private fun fill(plate: String, phone: String, code: String, agree: Boolean = true) {
        activity.findViewById<EditText>(R.id.et_license).setText(plate)
        activity.findViewById<EditText>(R.id.et_number).setText(phone)
        activity.findViewById<EditText>(R.id.et_passcode).setText(code)
        activity.findViewById<CheckBox>(R.id.cb_agree).isChecked = agree
        activity.findViewById<Button>(R.id.btn_register).performClick()
    }

    @Test
    fun storedUserRefreshesAndOpensHomeTabWithVehicle() {
        launchSignedIn()
        waitForText("Toyota Corolla")
        waitForText("Rothschild Boulevard, Tel Aviv-Yafo, Israel")
        // A stored user leads to a refresh-token request at start.
        assertTrue(backend.requests.contains("POST /api/v2/mobile/refresh-token"))
        assertFalse(activity.findViewById<View>(R.id.iv_engine).isActivated)
        assertTrue(activity.findViewById<View>(R.id.iv_battery).isActivated)
        activity.findViewById<View>(R.id.tv_call_us).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:0312345678", dial.action to dial.data.toString())
    }

    @Test
    fun refusedRefreshKeepsUserAndOpensRegister() {
        storeUser()
        val stored = ObjectStorageManager.retrieveObject(RuntimeEnvironment.getApplication(), "userData").toString()
        // Resetting the backend after storing the user makes the issued tokens unknown, so the
        // refresh is refused. The stored user must then be left exactly as it was.
        backend.reset()
        launch()
        waitForScreen("RegisterFragment")
        assertEquals(stored, ObjectStorageManager.retrieveObject(activity, "userData").toString())
    }

    @Test
    fun unreadableStoredUserOpensRegister() {
        // This object has the wrong shape for UserData, so the stored user cannot be read and the
        // app has to fall back to the register screen.
        ObjectStorageManager.saveObject(RuntimeEnvironment.getApplication(), JSONObject("{\"Tokens\": \"none\"}"), "userData")
        launch()
        waitForScreen("RegisterFragment")
    }

    @Test
    fun leavingBeforeTheRefreshReplyKeepsTheLogin() {
        storeUser()
        fun refreshToken() = Gson().fromJson(ObjectStorageManager.retrieveObject(RuntimeEnvironment.getApplication(), "userData").toString(), UserData::class.java).Tokens.refresh
        val first = refreshToken()
        // The refresh request is sent during setup but cannot be answered until this block ends,
        // which is after destroy. The new token must still reach storage, and a later launch must
        // open the home tab with it.
        synchronized(backend) { // the reply waits until the app has gone
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        }
        assertTrue(settle { refreshToken() != first })
        launch()
        waitForScreen("MainFragment")
    }

    @Test
    fun registerChecksFieldsInOrder() {
        launch()
        waitForScreen("RegisterFragment")
        // Each fill fixes one more problem than the one before, which shows the order of the
        // checks: empty plate, empty phone, plate format, phone format, code, then policy. The
        // six-digit plate is refused even though the code is also short.
        fill("", "", "")
        assertEquals(activity.getString(R.string.empty_license_plate), dialogMessage())
        fill("12345678", "", "")
        assertEquals(activity.getString(R.string.empty_phone_field), dialogMessage())
        fill("123456", "0521234567", "12")
        assertEquals(activity.getString(R.string.invalid_license_plate), dialogMessage())
        fill("12345678", "abc", "12")
        assertEquals(activity.getString(R.string.invalid_phone_field), dialogMessage())
        fill("12345678", "0521234567", "12")
        assertEquals(activity.getString(R.string.invalid_passcode_field), dialogMessage())
        fill("12345678", "0521234567", "1234", agree = false)
        assertEquals(activity.getString(R.string.agree_to_policy), dialogMessage())
    }

    @Test
    fun registerShowsServerErrorCode() {
        launch()
        waitForScreen("RegisterFragment")
        fill("12345678", "0529999999", "1234")
        assertEquals(activity.getString(R.string.error_wrong_phone), dialogMessage())
        assertEquals("RegisterFragment", screenName())
    }

    @Test
    fun registerPrefillsAndOpensPolicy() {
        // A plate saved under key_license_plate is filled back into the plate field. Tapping the
        // agree text opens the policy with a VIEW intent.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ralroren.connect", Context.MODE_PRIVATE)
            .edit().putString("key_license_plate", "7654321").apply()
        launch()
        waitForScreen("RegisterFragment")
        assertEquals("7654321", activity.findViewById<EditText>(R.id.et_license).text.toString())
        activity.findViewById<TextView>(R.id.tv_agree).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun oneTimeCodeLogsInToHomeTab() {
        launch()
        waitForScreen("RegisterFragment")
        fill("12345678", "0521234567", "1234")
        waitForScreen("OtpFragment")
        activity.findViewById<EditText>(R.id.et_number).setText("12a")
        activity.findViewById<Button>(R.id.btn_confirm).performClick()
        assertEquals(activity.getString(R.string.error_wrong_code), dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // The wrong code is the sent code plus one, wrapped to four digits, so it always differs
        // from the real code: 9999 becomes 0000.
        activity.findViewById<EditText>(R.id.et_number).setText("%04d".format((backend.lastCode!!.toInt() + 1) % 10000))
        activity.findViewById<Button>(R.id.btn_confirm).performClick()
        assertEquals(activity.getString(R.string.error_wrong_code), dialogMessage())
        assertTrue(backend.requests.contains("POST /api/v2/mobile/auth/verify-login"))
        activity.findViewById<EditText>(R.id.et_number).setText(backend.lastCode)
        activity.findViewById<Button>(R.id.btn_confirm).performClick()
        waitForScreen("MainFragment")
        waitForText("12345678")
        assertNotNull(ObjectStorageManager.retrieveObject(activity, "userData"))
        assertTrue(activity.getSharedPreferences("CobraConnectSettings", 0).getBoolean("pushNotifications", false))
    }

    @Test
    fun leavingTheCodeScreenBeforeItsReply() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = screen.get()
        waitForScreen("RegisterFragment")
        fill("12345678", "0521234567", "1234")
        waitForScreen("OtpFragment")
        activity.findViewById<EditText>(R.id.et_number).setText(backend.lastCode)
        // Confirm is tapped and the activity is destroyed while the reply is held. The progress
        // dialog must stay up until the reply arrives and then close; a crash on the way ends the
        // test through the handler set in AppTestSupport.
        synchronized(backend) { // the reply waits until the app has gone
            activity.findViewById<Button>(R.id.btn_confirm).performClick()
            screen.pause().stop().destroy()
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // until the reply comes
        assertTrue(settle { !ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun expiredTokenIsRefreshedAndRetried() {
        launchSignedIn()
        waitForText("Toyota Corolla") // the home tab's own requests are done
        // Only the access tokens expire, so the report tab gets a refused request, then one
        // refresh and a successful retry. Together with the refresh at start, that makes two
        // refresh calls.
        backend.expireAccessTokens()
        activity.findViewById<View>(R.id.tab_report).performClick()
        waitForScreen("ReportFragment")
        assertTrue(settle { (activity.findViewById<RecyclerView>(R.id.rv_report).adapter?.itemCount ?: 0) > 0 })
        assertEquals(2, backend.requests.count { it.endsWith("refresh-token") })
    }
}
