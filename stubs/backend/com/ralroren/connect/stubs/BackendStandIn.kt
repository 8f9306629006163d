// Stand-in for the vendor's telematics backend and for Google's geocoding service. The real
// backend commands the vehicles' gateways and can't be had here, so this plain server on
// 127.0.0.1 lets the app run: it answers every ApiService endpoint and the geocode call from
// backend-data.json beside it, checks Bearer tokens, issues and rotates them, prints the one-time
// login code it would send by SMS, and computes its answers from the request.
package com.ralroren.connect.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlin.random.Random
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn(private val dataFile: File = File("stubs/backend/backend-data.json")) : Dispatcher() {
    private val server = MockWebServer()
    private lateinit var data: JsonObject
    private lateinit var account: JsonObject
    private var deleted = false
    private var tempToken: String? = null
    private var wrongCodes = 0
    private val accessTokens = mutableSetOf<String>()
    private val refreshTokens = mutableSetOf<String>()

    /** The one-time code of the last login, as the SMS would carry it. */
    var lastCode: String? = null
        private set
    val pushTokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    lateinit var phonebook: JsonArray
        private set
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    init {
        reset()
    }

    /** Starts on a free port of 127.0.0.1 and points the app's base URL settings at it. */
    fun start(): BackendStandIn {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("connect.api.url", server.url("/api/v2/").toString())
        System.setProperty("connect.google.url", server.url("/").toString())
        return this
    }

    /** Back to the data file's state: no tokens, logins or pushes. */
    @Synchronized
    fun reset() {
        data = JsonParser.parseString(dataFile.readText()).asJsonObject
        account = data["account"].asJsonObject
        phonebook = data["phonebook"].asJsonArray
        deleted = false
        tempToken = null
        lastCode = null
        wrongCodes = 0
        accessTokens.clear()
        refreshTokens.clear()
        pushTokens.clear()
        requests.clear()
    }

    /** A fresh token set, as a verified login gives. */
    @Synchronized
    fun issueTokens(): JsonObject = JsonObject().apply {
        addProperty("access", UUID.randomUUID().toString().also { accessTokens.add(it) })
        addProperty("refresh", UUID.randomUUID().toString().also { refreshTokens.add(it) })
    }

    /** Every access token issued so far stops working; refresh tokens still do. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.clear()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        requests.add("${request.method} ${url.encodedPath}")
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        // Answers any latlng from the place list and ignores the other query parameters, such as
        // key; Google's reverse geocoding refuses a request without a valid key with status
        // REQUEST_DENIED.
        if (url.encodedPath == "/maps/api/geocode/json") {
            val (lat, lng) = url.queryParameter("latlng")!!.split(",").map { it.toDouble() }
            return reply(200, geocode(lat, lng))
        }
        when (val path = url.encodedPath.removePrefix("/api/v2/mobile/")) {
            "auth/login" -> return login(body)
            "auth/verify-login" -> return verifyLogin(body)
            "refresh-token" -> {
                if (!refreshTokens.remove(body["refresh"]?.asString)) return error(401, "608")
                return success(issueTokens())
            }
            else -> {
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
                if (token == null || token !in accessTokens) return error(401, "608")
                return customer(request.method!!, path, body, token) { url.queryParameter(it)!! }
            }
        }
    }

    private fun login(body: JsonObject): MockResponse {
        if (deleted) return error(200, "612")
        if (body["LicensePlate"].asString != account["LicensePlate"].asString) return error(200, "602")
        if (body["MobileNo"].asString != account["MobileNo"].asString) return error(200, "603")
        if (body["Code"].asString != account["Code"].asString) return error(200, "607")
        tempToken = UUID.randomUUID().toString()
        wrongCodes = 0
        lastCode = "%04d".format(Random.nextInt(10000))
        println("[backend stand-in] SMS to ${account["MobileNo"].asString}: your login code is $lastCode")
        return success(JsonObject().apply { addProperty("Token", tempToken) })
    }

    private fun verifyLogin(body: JsonObject): MockResponse {
        if (tempToken == null || body["Token"].asString != tempToken) return error(200, "608")
        if (body["LicensePlate"].asString != account["LicensePlate"].asString) return error(200, "602")
        if (body["MobileVerifyCode"].asString != lastCode) {
            if (++wrongCodes >= 4) tempToken = null
            return error(200, if (wrongCodes >= 4) "604" else "611")
        }
        tempToken = null
        return success(issueTokens())
    }

    private fun customer(method: String, path: String, body: JsonObject, token: String, query: (String) -> String) =
        when ("$method $path") {
            "PUT cobra/Customer/push-token" -> {
                pushTokens[body["DeviceId"].asString] = body["Token"].asString
                success("ok")
            }
            "POST cobra/Customer/logout", "DELETE cobra/Customer" -> {
                refreshTokens.remove(body["RefreshToken"].asString)
                accessTokens.remove(token)
                pushTokens.remove(body["DeviceId"].asString)
                if (method == "DELETE") deleted = true
                success("ok")
            }
            "GET cobra/gateway/GetVehiclePhonebook" -> success(JsonArray().apply {
                phonebook.forEach { slot ->
                    add(slot.asJsonObject.deepCopy().apply {
                        addProperty("id", this["contact_order"].asInt)
                        addProperty("customer_id", account["customer_id"].asInt)
                        addProperty("created_at", 0)
                        addProperty("updated_at", 0)
                    })
                }
            })
            "PUT cobra/gateway/SendPhonebook" -> {
                body["phonebook"].asJsonArray.map { it.asJsonObject }.forEach { contact ->
                    val slot = phonebook.map { it.asJsonObject }.first { it["contact_order"] == contact["contact_order"] }
                    slot.addProperty("name", contact["name"].asString)
                    slot.add("phone_number", contact["phoneNumber"].asString.ifEmpty { null }?.let { Gson().toJsonTree(it) } ?: JsonNull.INSTANCE)
                }
                success("ok")
            }
            "GET cobra/Gateway/GetVehicleInfo" -> success(data["vehicleInfo"])
            "GET cobra/Gateway/GetStatus" -> success(data["vehicleStatus"].asJsonObject.deepCopy().apply {
                addProperty("Address", nearestPlace(this["Latitude"].asDouble, this["Longitude"].asDouble).second)
            })
            "GET cobra/Customer/GetMaxSpeedForLastTenDays" -> success(JsonObject().apply {
                val since = LocalDate.now().minusDays(10).atStartOfDay()
                addProperty("MaxSpeed", trips().filter { it.start >= since }.maxOfOrNull { it.json["TopSpeed"].asInt } ?: 0)
            })
            "GET cobra/Customer/GetTripHistory" -> success(JsonArray().apply {
                trips().filter { it.start in range(query) }.forEach { add(it.message()) }
            })
            "GET cobra/Customer/GetTripHistoryDaily" -> success(daily(range(query)))
            "GET cobra/Customer/GetTripRouting" -> success(JsonArray().apply {
                val range = range(query)
                trips().flatMap { it.routePoints() }.filter { it.first >= range.start && it.first <= range.endInclusive }
                    .forEach { add(JsonObject().apply { addProperty("Lat", it.second[0]); addProperty("Lng", it.second[1]) }) }
            })
            "GET cobra/Customer/GetEventHistory" -> success(JsonArray().apply {
                val range = range(query)
                data["events"].asJsonArray.map { it.asJsonObject }.forEach { event ->
                    val time = at(event["day"].asLong, event["time"].asString)
                    if (time !in range) return@forEach
                    add(JsonObject().apply {
                        addProperty("Address", "")
                        addProperty("EventName", event["EventName"].asString)
                        addProperty("GpsSpeed", event["GpsSpeed"].asInt)
                        val located = !event["Latitude"].isJsonNull
                        addProperty("Location", if (located) "${event["Latitude"].asString},${event["Longitude"].asString}" else null)
                        add("Latitude", event["Latitude"])
                        add("Longitude", event["Longitude"])
                        addProperty("MessageTime", time.format(FORMAT))
                    })
                }
            })
            else -> error(404, "404")
        }

    private inner class Trip(val json: JsonObject) {
        val start = at(json["day"].asLong, json["start"].asString)
        val end = at(json["day"].asLong, json["end"].asString)
        val route = json["route"].asJsonArray.map { point -> point.asJsonArray.map { it.asDouble } }

        // The route's points, evenly spaced in time from the trip's start to its end.
        fun routePoints() = route.mapIndexed { i, point ->
            start.plus(Duration.between(start, end).multipliedBy(i.toLong()).dividedBy((route.size - 1).toLong())) to point
        }

        fun message() = JsonObject().apply {
            addProperty("StartTime", start.format(FORMAT))
            addProperty("EndTime", end.format(FORMAT))
            listOf("AddressFrom", "AddressTo", "Kilometer", "AverageSpeed", "TopSpeed").forEach { addProperty(it, json[it].asString) }
            addProperty("TripDuration", hours(Duration.between(start, end)))
            addProperty("LatitudeFrom", route.first()[0])
            addProperty("LongitudeFrom", route.first()[1])
            addProperty("LatitudeTo", route.last()[0])
            addProperty("LongitudeTo", route.last()[1])
            addProperty("VehicleId", 1)
        }
    }

    private fun trips() = data["trips"].asJsonArray.map { Trip(it.asJsonObject) }

    // A summary for each day of the range up to today, days without trips included.
    private fun daily(range: ClosedRange<LocalDateTime>) = JsonArray().apply {
        var day = range.start.toLocalDate()
        while (day.atStartOfDay() < range.endInclusive && !day.isAfter(LocalDate.now())) {
            val dayTrips = trips().filter { it.start.toLocalDate() == day }
            val driving = dayTrips.fold(Duration.ZERO) { sum, trip -> sum + Duration.between(trip.start, trip.end) }
            add(JsonObject().apply {
                addProperty("VehicleId", 1)
                addProperty("Date", day.atStartOfDay().format(FORMAT))
                addProperty("TotalTripCount", dayTrips.size.toString())
                addProperty("TotalDrivingTime", hours(driving))
                addProperty("TotalParkingTime", hours(Duration.ofDays(1) - driving))
                addProperty("MaxSpeed", (dayTrips.maxOfOrNull { it.json["TopSpeed"].asInt } ?: 0).toString())
                addProperty("AverageSpeed", dayTrips.map { it.json["AverageSpeed"].asInt }.average().let { if (it.isNaN()) 0 else it.toInt() }.toString())
                addProperty("TotalKm", dayTrips.sumOf { it.json["Kilometer"].asInt }.toString())
            })
            day = day.plusDays(1)
        }
    }

    /**
     * Always exactly one result with status OK; Google's service may return several results, or
     * ZERO_RESULTS with none.
     */
    private fun geocode(lat: Double, lng: Double) = JsonObject().apply {
        val (place, address) = nearestPlace(lat, lng)
        add("results", JsonArray().apply {
            add(JsonObject().apply {
                add("address_components", JsonArray().apply {
                    listOf("route" to listOf("route"), "locality" to listOf("locality", "political"), "country" to listOf("country", "political"))
                        .forEach { (key, types) ->
                            add(JsonObject().apply {
                                addProperty("long_name", place[key].asString)
                                addProperty("short_name", place[key].asString)
                                add("types", Gson().toJsonTree(types))
                            })
                        }
                })
                addProperty("formatted_address", address)
                addProperty("place_id", "place-${place["lat"]}-${place["lng"]}")
                add("types", Gson().toJsonTree(listOf("street_address")))
            })
        })
        addProperty("status", "OK")
    }

    /**
     * Takes the listed place nearest in plain degree distance, however far away it is; Google's
     * service derives the address from the point itself.
     */
    private fun nearestPlace(lat: Double, lng: Double): Pair<JsonObject, String> {
        val place = data["places"].asJsonArray.map { it.asJsonObject }
            .minBy { Math.hypot(it["lat"].asDouble - lat, it["lng"].asDouble - lng) }
        return place to "${place["route"].asString}, ${place["locality"].asString}, ${place["country"].asString}"
    }

    private fun success(message: Any) = reply(200, JsonObject().apply {
        addProperty("Status", "success")
        add("Message", if (message is JsonElement) message else Gson().toJsonTree(message))
        add("Parameter", JsonNull.INSTANCE)
    })

    private fun error(code: Int, message: String) = reply(code, JsonObject().apply {
        addProperty("Status", "error")
        addProperty("Message", message)
        add("Parameter", JsonNull.INSTANCE)
    })

    private fun reply(code: Int, body: JsonObject) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        private val FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US)

        /** The backend of this run, started on first use. */
        val instance: BackendStandIn by lazy { BackendStandIn().start() }

        private fun at(day: Long, time: String): LocalDateTime = LocalDate.now().plusDays(day).atTime(LocalTime.parse(time))

        private fun hours(duration: Duration) = "%02d:%02d".format(duration.toHours(), duration.toMinutesPart())

        // The query's StartDate and EndDate: ISO dates, or the trip times in FORMAT.
        private fun range(query: (String) -> String): ClosedRange<LocalDateTime> {
            fun parse(value: String) =
                if (value.contains('/')) LocalDateTime.parse(value, FORMAT) else LocalDate.parse(value).atStartOfDay()
            return parse(query("StartDate"))..parse(query("EndDate"))
        }
    }
}
