/*
 * Checks OldGeocodingApiCall: one full lookup for fixed coordinates, and parseAddressFromResponse
 * run on hand-built JSON. component and response build a reply with a single result, so each case
 * controls exactly which address parts and which formatted_address are present.
 */
package com.ralroren.connect

import com.ralroren.connect.network.OldGeocodingApiCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The short "route, locality, country" address. */
class GeocodingTest : AppTestSupport() {
    private val geocoding = OldGeocodingApiCall()

    private fun component(name: String, vararg types: String) =
        """{"long_name":"$name","short_name":"$name","types":[${types.joinToString { "\"$it\"" }}]}"""

    /**
     * Passing formatted = null leaves the formatted_address key out entirely, which the null cases
     * below rely on.
     */
    private fun response(vararg components: String, formatted: String? = "Full address") =
        """{"results":[{"address_components":[${components.joinToString()}]""" +
            (formatted?.let { ""","formatted_address":"$it"""" } ?: "") + "}]}"

    @Test
    fun fetchesShortAddressOfNearestPlace() = runBlocking {
        val address = geocoding.fetchAddressFromCoordinates(32.0855, 34.7820, "en", RuntimeEnvironment.getApplication())
        assertEquals("Rothschild Boulevard, Tel Aviv-Yafo, Israel", address)
    }

    @Test
    fun parseAddressDropsUnnamedRoadAndFallsBack() {
        val unnamed = response(component("Unnamed Road", "route"), component("Herzliya", "locality", "political"), component("Israel", "country"))
        assertEquals("Herzliya, Israel", geocoding.parseAddressFromResponse(unnamed))
        // A later street_number or sublocality replaces the route or locality before it.
        val later = response(component("Main St", "route"), component("12", "street_number"), component("North", "sublocality"))
        // Here street_number replaces the route and sublocality replaces the locality. No country
        // component is present, so the last part is empty but its ", " separator stays.
        assertEquals("12, North, ", geocoding.parseAddressFromResponse(later))
        // A reply with only a postal_code, and no route, locality or country, returns
        // formatted_address instead.
        assertEquals("Full address", geocoding.parseAddressFromResponse(response(component("x", "postal_code"))))
    }

    @Test
    fun parseAddressGivesNullWithoutResultsOrFormattedAddress() {
        assertNull(geocoding.parseAddressFromResponse("""{"results":[]}"""))
        assertNull(geocoding.parseAddressFromResponse(response(component("Main St", "route"), formatted = null)))
        assertNull(geocoding.parseAddressFromResponse("""{"status":"OK"}"""))
    }
}
