/*
 * Turns a latitude/longitude pair into a short address string by calling the Google Geocoding JSON
 * endpoint through OkHttp. fetchAddressFromCoordinates builds the URL with the API key from
 * resources, runs the blocking call on the IO dispatcher, and passes a successful body to
 * parseAddressFromResponse. The parser reads only the first result and takes route, locality and
 * country names from its address components. It joins whichever of these are present and falls
 * back to the formatted address when none are. Any failure along the way gives null instead of an
 * exception.
 */
package com.ralroren.connect.network

import android.content.Context
import android.util.Log
import com.ralroren.connect.R
import com.ralroren.connect.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

class OldGeocodingApiCall {

    // using okhttp 
    suspend fun fetchAddressFromCoordinates(latitude: Double, longitude: Double, language: String, context: Context): String? {
        // execute() blocks, so the whole body runs on Dispatchers.IO. The catch turns any
        // exception into null, including the one url!! throws when the base URL fails to parse and
        // url is null.
        return withContext(Dispatchers.IO) {
            try {
                val url = "${Constants.GOOGLE_URL}maps/api/geocode/json".toHttpUrlOrNull()?.newBuilder()
                    ?.addQueryParameter("latlng", "$latitude,$longitude")
                    ?.addQueryParameter("key", context.getString(R.string.google_maps_api_key))
                    ?.addQueryParameter("language", language)
                    ?.addQueryParameter("components", "route|locality")
                    ?.build()

                val request = Request.Builder()
                    .url(url!!)
                    .get()
                    .build()

                val client = OkHttpClient()
                val response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    val responseBody = response.body?.string()
                    responseBody?.let {
                        // Returns the parsed address straight out of withContext. A failed status
                        // or a null body falls through to the null below.
                        return@withContext parseAddressFromResponse(it)
                    }
                }
                response.close()
                null
            } catch (e: Exception) {
                Log.e("fetchAddressFromCoordinates", "Error fetching address", e)
                null
            }
        }
    }

    internal fun parseAddressFromResponse(response: String): String? {
        return try {
            val jsonObject = JSONObject(response)
            // getJSONArray throws JSONException when results is missing, and the catch at the end
            // turns that into null.
            val results = jsonObject.getJSONArray("results")

            if (results.length() > 0) {
                val firstResult = results.getJSONObject(0)
                val addressComponents = firstResult.getJSONArray("address_components")

                var route: String? = null
                var locality: String? = null
                var country: String? = null

                for (i in 0 until addressComponents.length()) {
                    val component = addressComponents.getJSONObject(i)
                    val types = component.getJSONArray("types")

                    for (j in 0 until types.length()) {
                        val type = types.getString(j)
                        // Street number and route share one slot; the later one wins
                        when {
                            type == "street_number" -> route = component.getString("long_name")
                            type == "route" -> route = component.getString("long_name")
                            // contains matches any type containing "locality", such as
                            // "sublocality", so the last matching component sets locality. For
                            // route, the components [street_number "12", route "Main St"] give
                            // "Main St", and the reverse order gives "12".
                            type.contains("locality") -> locality = component.getString("long_name")
                            type.contains("country") -> country = component.getString("long_name")
                        }
                    }
                }

                // This is read unconditionally, so a result without formatted_address fails
                // parsing and returns null even when its components were found.
                val fullFormattedAddress = firstResult.getString("formatted_address")

                 // The placeholder "Unnamed Road" is cleared so it never appears in the output.
                 if (route != null && route.equals("Unnamed Road", ignoreCase = true)) {
                    route = null
                }

                // Building the address string
                val addressBuilder = StringBuilder()

                 // For example, route "Main St", locality "Springfield" and country "France" build
                 // "Main St, Springfield, France".
                 if (!route.isNullOrBlank()) {
                    addressBuilder.append("$route, ") // Add comma
                }
                 if (!locality.isNullOrBlank()) {
                    addressBuilder.append("$locality, ") // Add comma
                }
                 if (!country.isNullOrBlank()) {
                    addressBuilder.append(country) // Add country without comma
                }

                // Fall back to the full address when no component was found
                if (addressBuilder.isBlank()) {
                    addressBuilder.append(fullFormattedAddress) 
                }

                addressBuilder.toString()
            } else {
                // An empty results array means there is no address, so the method returns null.
                null 
            }
        } catch (e: JSONException) {
            Log.e("parseAddressFromResponse", "Error parsing response", e)
            null 
        }
    }
}
