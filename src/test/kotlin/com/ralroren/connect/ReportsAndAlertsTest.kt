/*
 * Launches the signed-in app on its tabs and checks the map tab, the week's report list, one day's
 * trip list, the trip map and the alerts list against the addresses and figures the app receives.
 * Lists are read through rows, which waits until the adapter has items and then binds each
 * position to its own view. Maps are read through shownMap, which waits until the map holds a
 * marker. Screens change through row clicks followed by a wait for the fragment's name. Some tests
 * call fragment methods or build an adapter with hand-made records, to reach edge cases: a trip
 * without a route, unparsable numbers, weekend rows and an alert date that cannot be parsed.
 */
package com.ralroren.connect

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.ralroren.connect.callback.NotificationCallback
import com.ralroren.connect.datamodels.ReportDetailData
import com.ralroren.connect.host.settle
import com.ralroren.connect.host.visibleFragment
import com.ralroren.connect.network.GetEventHistoryMessage
import com.ralroren.connect.network.GetTripHistoryDailyMessage
import com.ralroren.connect.ui.adapters.NotificationAdapter
import com.ralroren.connect.ui.fragments.ReportDetailFragment
import com.ralroren.connect.ui.fragments.ReportFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The map tab, reports, a day's trips, the trip map and alerts. */
class ReportsAndAlertsTest : AppTestSupport() {
    /**
     * Report rows show dates month first, as in 12/18/2026.
     */
    private val rosterDate = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    /**
     * Every tab opens after a signed-in launch; screen is the fragment's class name, such as
     * "MapFragment".
     */
    private fun openTab(tab: Int, screen: String) {
        launchSignedIn()
        activity.findViewById<View>(tab).performClick()
        waitForScreen(screen)
    }

    /** The rows of [list] once loaded, each bound to a view of its own. */
    private fun rows(list: Int): List<View> {
        val recycler = activity.findViewById<RecyclerView>(list)
        // Waits until the adapter reports items, so an empty list fails the test instead of giving
        // no rows; the !! below relies on this check.
        assertTrue(settle { (recycler.adapter?.itemCount ?: 0) > 0 })
        return (0 until recycler.adapter!!.itemCount).map { boundRow(recycler, it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun shownMap(): GoogleMap {
        var map: GoogleMap? = null
        assertTrue(settle {
            // MapView hands out the map in a posted callback, so the first round still sees null;
            // each retry asks again until the callback has run and the map holds a marker.
            activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
            map?.markers?.isNotEmpty() == true
        })
        return map!!
    }

    @Test
    fun mapTabShowsVehicleAddressAndMaxSpeed() {
        openTab(R.id.tab_map, "MapFragment")
        // The geocoded address must be shown before the map is read.
        waitForText("Rothschild Boulevard, Tel Aviv-Yafo, Israel")
        assertEquals(32.0853, shownMap().markers.single().position!!.latitude, 1e-9)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.eng_lay).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.heb_lay).visibility)
        // The max speed field shows the bare number, with no unit.
        assertEquals("112", activity.findViewById<TextView>(R.id.tv_speed).text.toString())
    }

    @Test
    fun reportsListTheWeekAndOpenADaysTripsOnTheMap() {
        openTab(R.id.tab_report, "ReportFragment")
        val days = rows(R.id.rv_report)
        // Eight rows, newest first: the first row carries today's date.
        assertEquals(8, days.size)
        assertEquals(LocalDate.now().format(rosterDate), days.first().text(R.id.tv_date))
        // Exactly one row must be dated four days ago; that day holds one trip of 66 km, driven
        // for 1 h 20 min.
        val tripDay = days.single { it.text(R.id.tv_date) == LocalDate.now().minusDays(4).format(rosterDate) }
        assertEquals("66", tripDay.text(R.id.tv_distance))
        assertEquals("1", tripDay.text(R.id.tv_number))
        assertEquals("01:20", tripDay.text(R.id.tv_driving_time))

        tripDay.performClick()
        waitForScreen("ReportDetailFragment")
        val trip = rows(R.id.rv_report_detail).single()
        // The stand-in sent this trip without a start address; the app looked it up.
        assertEquals("Rothschild Boulevard, Tel Aviv-Yafo, Israel", trip.text(R.id.tv_start_detail))
        assertEquals("Jaffa Road, Jerusalem", trip.text(R.id.tv_end_detail))

        trip.performClick()
        waitForScreen("ReportMapFragment")
        val map = shownMap()
        // shownMap waits only for markers, so the route line gets its own wait.
        assertTrue(settle { map.polylines.isNotEmpty() })
        // Two markers, titled with the start and end strings in that order.
        assertEquals(listOf(activity.getString(R.string.start), activity.getString(R.string.end)), map.markers.map { it.title })
        assertEquals(4, map.polylines.single().points.size)
        // The bounds builder takes the smallest included latitude as southwest, so this equals the
        // route's southernmost point, the same latitude the test below uses for Jaffa Road.
        assertEquals(31.7683, map.camera!!.bounds!!.southwest.latitude, 1e-9)
    }

    @Test
    fun tripWithoutRoutePointsKeepsItsMarkers() {
        openTab(R.id.tab_report, "ReportFragment")
        rows(R.id.rv_report).first().performClick()
        waitForScreen("ReportDetailFragment")
        // Built by hand and passed straight to the click handler, so no list row needs to match
        // it; its start and end are the same point.
        val noRoute = ReportDetailData("12/01/2026 10:00:00 AM", "12/01/2026 10:30:00 AM", "Jaffa Road, Jerusalem", "Jaffa Road, Jerusalem",
            "0", "00:30", "0", "0", 31.7683, 35.2137, 31.7683, 35.2137, 1)
        (visibleFragment(activity) as ReportDetailFragment).onReportDetailsClick(noRoute)
        waitForScreen("ReportMapFragment")
        val map = shownMap()
        // Waits for a second GetTripRouting request.
        assertTrue(settle { backend.requests.count { it.endsWith("GetTripRouting") } == 2 })
        val quiet = System.currentTimeMillis() + 1000
        // Lets a further second of wall time pass inside settle, so that late drawing has had its
        // chance to run; without this, the empty-polyline check could pass only because nothing
        // had been drawn yet.
        assertTrue(settle { System.currentTimeMillis() > quiet })
        // Both the start and end markers stay even though no route line is drawn.
        assertEquals(2, map.markers.size)
        assertTrue(map.polylines.isEmpty())
    }

    @Test
    fun reportRowsMarkWeekendsAndZeroUnparsableNumbers() {
        openTab(R.id.tab_report, "ReportFragment")
        rows(R.id.rv_report) // the week's own rows first, so that they don't replace these
        val fragment = visibleFragment(activity) as ReportFragment
        // Every row shares the same values except the date and the kilometre string, so any
        // difference between rows comes from those two.
        fun day(date: String, km: String) = GetTripHistoryDailyMessage(1, date, "x", "00:10", "23:50", "?", "40", km)
        // Replaces the list with these four rows, in this order.
        fragment.setUpAdapter(listOf(
            day("12/18/2026 12:00:00 AM", "abc"), // a Friday
            day("12/19/2026 12:00:00 AM", "12"), // a Saturday
            day("12/20/2026 12:00:00 AM", "12"), // a Sunday
            day("not a date", "12")
        ))
        val rows = rows(R.id.rv_report)
        fun color(row: View) = (row.background as ColorDrawable).color
        val weekend = activity.getColor(R.color.row_weekend)
        // Friday and Saturday get the weekend colour; Sunday and an unparsable date get the
        // ordinary row colour.
        assertEquals(listOf(weekend, weekend), rows.take(2).map { color(it) })
        assertEquals(listOf(activity.getColor(R.color.row), activity.getColor(R.color.row)), rows.drop(2).map { color(it) })
        // In the first row, non-numeric values show as 0, while "40" is shown as given.
        assertEquals(listOf("0", "0", "40"), listOf(rows[0].text(R.id.tv_distance), rows[0].text(R.id.tv_number), rows[0].text(R.id.tv_average_speed)))
        assertEquals("0", rows[0].text(R.id.tv_max_speed))
    }

    @Test
    fun alertsShowAddressesAndOpenTheEventMap() {
        openTab(R.id.tab_alert, "NotificationsFragment")
        val events = rows(R.id.rv_notifications)
        assertEquals(listOf("Theft alarm", "Ignition on", "Low battery voltage", "Ignition off"), events.map { it.text(R.id.tv_tow) })
        assertEquals("HaAtzmaut Street, Bat Yam, Israel", events[3].text(R.id.tv_address))

        // The third row only shows the notification_message dialog and leaves the list on screen,
        // instead of opening a map.
        events[2].performClick()
        assertEquals(activity.getString(R.string.notification_message), dialogMessage())
        assertEquals("NotificationsFragment", screenName())

        // The fourth row opens the event map, with one marker titled event_location at the event's
        // longitude.
        events[3].performClick()
        waitForScreen("NotificationDetailFragment")
        waitForText("HaAtzmaut Street, Bat Yam, Israel")
        val marker = shownMap().markers.single()
        assertEquals(activity.getString(R.string.event_location), marker.title)
        assertEquals(34.7454, marker.position!!.longitude, 1e-9)
    }

    @Test
    fun alertDatesShowInJerusalemTime() {
        launch()
        // A MessageTime of "yesterday" cannot be parsed and must be shown as the text "Error".
        val bad = GetEventHistoryMessage("", "Tow", 0, null, null, null, "yesterday")
        // A copy that differs only in its time, which becomes the second row.
        val late = bad.copy(MessageTime = "12/17/2026 11:30:00 PM")
        val adapter = NotificationAdapter(listOf(bad, late), activity, object : NotificationCallback {
            override fun onNotificationClick(item: GetEventHistoryMessage) {}
        })
        // Not attached to the activity's layout; its rows are only bound.
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        val texts = (0..1).map { boundRow(list, it).text(R.id.tv_date) }
        assertEquals("Error", texts[0])
        // 23:30 GMT is half past one on the next day in Jerusalem.
        assertTrue(texts[1], texts[1].contains("December 18, 2026") && texts[1].contains("1:30"))
    }
}
