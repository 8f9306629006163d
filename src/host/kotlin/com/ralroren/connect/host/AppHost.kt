// The host's part of starting the app: Android isn't here, so Robolectric stands in for it. The
// start command launches MainActivity as Android would, against the backend stand-in, and prints
// the screen that shows: the visible fragment and its texts.
package com.ralroren.connect.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralroren.connect.stubs.BackendStandIn
import com.ralroren.connect.ui.activities.MainActivity
import com.ralroren.connect.ui.fragments.DetailsFragment
import com.ralroren.connect.ui.fragments.SplashFragment
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun main() {
    val result = JUnitCore.runClasses(AppHost::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun start() {
        BackendStandIn.instance
        loadRetrofitAsOnAndroid()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { visibleFragment(activity) !is SplashFragment }
        println(screen(activity))
    }
}

/**
 * Retrofit hands its callbacks to Android's main thread only when it sees the Dalvik VM, as on a
 * device; the host names that VM while Retrofit loads.
 */
fun loadRetrofitAsOnAndroid() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform", true, AppHost::class.java.classLoader)
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}

/** Runs the main looper, where the app's replies land, until [done] holds or ten seconds pass. */
fun settle(done: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The screen's fragment: the navigation destination, or inside Details the tab it shows. */
fun visibleFragment(activity: FragmentActivity): Fragment? {
    val destination = activity.supportFragmentManager.primaryNavigationFragment
        ?.childFragmentManager?.fragments?.lastOrNull { it.isVisible }
    return if (destination is DetailsFragment) destination.childFragmentManager.fragments.lastOrNull() else destination
}

/** The shown texts below [view], with an empty field's hint in brackets. */
fun texts(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
    view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
    view is TextView && view.hint != null -> listOf("[${view.hint}]")
    else -> emptyList()
}

fun screen(activity: FragmentActivity): String {
    val fragment = visibleFragment(activity)
    return "Screen: ${fragment?.javaClass?.simpleName}\n" + texts(fragment?.view).joinToString("\n") { "  $it" }
}
