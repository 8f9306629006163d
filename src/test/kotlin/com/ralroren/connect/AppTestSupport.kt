package com.ralroren.connect

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.host.loadRetrofitAsOnAndroid
import com.ralroren.connect.host.settle
import com.ralroren.connect.host.texts
import com.ralroren.connect.host.visibleFragment
import com.ralroren.connect.network.UserData
import com.ralroren.connect.network.VerifyLoginMessage
import com.ralroren.connect.stubs.BackendStandIn
import com.ralroren.connect.ui.activities.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Runs the app as its start does, against a freshly reset backend stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestSupport {
    protected val backend = BackendStandIn.instance
    protected lateinit var activity: FragmentActivity

    @Before
    fun resetBackend() {
        backend.reset()
        loadRetrofitAsOnAndroid()
        // A crash on the main thread ends the app on a device; here it ends the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, crash -> throw crash }
    }

    protected fun launch(): FragmentActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it }

    /** Stores a signed-in user with live tokens, as a finished login leaves it. */
    protected fun storeUser() {
        val tokens = Gson().fromJson(backend.issueTokens(), VerifyLoginMessage::class.java)
        val json = Gson().toJson(UserData("12345678", "0521234567", tokens))
        ObjectStorageManager.saveObject(RuntimeEnvironment.getApplication(), JSONObject(json), "userData")
        RuntimeEnvironment.getApplication().getSharedPreferences("CobraConnectSettings", 0).edit().putBoolean("pushNotifications", true).apply()
    }

    /** Launches with a stored user and waits for the home tab. */
    protected fun launchSignedIn(): FragmentActivity {
        storeUser()
        launch()
        waitForScreen("MainFragment")
        return activity
    }

    protected fun screenName() = visibleFragment(activity)?.javaClass?.simpleName

    protected fun waitForScreen(name: String) =
        assertTrue("expected $name, saw ${screenName()}", settle { screenName() == name })

    protected fun waitForText(text: String) =
        assertTrue("expected \"$text\" in ${shownTexts()}", settle { shownTexts().any { it.contains(text) } })

    protected fun shownTexts() = texts(visibleFragment(activity)?.view)

    /** Row [position] of [list]'s adapter, bound to a view of its own. */
    protected fun boundRow(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** The message of the newest dialog once it shows. */
    protected fun dialogMessage(): String {
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true && messageOf(ShadowDialog.getLatestDialog()) != null })
        return messageOf(ShadowDialog.getLatestDialog()).toString()
    }

    private fun messageOf(dialog: Dialog?) = dialog?.findViewById<TextView>(android.R.id.message)?.text
}
