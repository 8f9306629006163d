/*
 * Runs the app's backend and reverse-geocoding calls as suspend functions, each moving a blocking
 * Retrofit call onto the IO dispatcher. Backend methods re-read the response body with Gson into a
 * typed envelope and treat the call as successful only when its Status equals "success". On
 * success they return the envelope's Message, a value built from it, or true. Otherwise, or on any
 * exception, they return null, false or an empty string, so callers cannot tell a network error
 * from a server refusal. refreshTokens is the only method that touches local storage: it rewrites
 * the "userData" object that holds the refresh token.
 */
package com.ralroren.connect.network

import android.content.Context
import android.util.Log
import com.ralroren.connect.R
import com.ralroren.connect.datamodels.DirectionsClient
import com.ralroren.connect.helpers.ObjectStorageManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Has no fields and keeps no state between calls, and each method builds its own Gson instance.
 */
class ServerRequests
{
    // Returns null on an HTTP error, a body that parses to null, a Status other than "success", or
    // any thrown exception; the context parameter is not read.
    suspend fun fetchVehicleInfo(accessToken: String, context: Context): VehicleInfo? {
        // execute() blocks the calling thread, and on Android network I/O on the main thread
        // throws, so the blocking call must run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getVehicleInfo(accessToken).execute()
                if (response.isSuccessful) {
                    // The body is turned back into text and parsed again, so its toString must
                    // produce JSON. A null body gives a null string, Gson returns null for it, and
                    // the safe call below then yields null.
                    val vehicleInfoResponse = Gson().fromJson(response.body()?.toString(), VehicleInfoResponse::class.java)
                    // The comparison is exact and case-sensitive; "Success" or "SUCCESS" is
                    // treated as failure.
                    if(vehicleInfoResponse?.Status == "success")
                        vehicleInfoResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("fetchVehicleInfo", "Error fetching vehicle info", e)
                null
            }
        }
    }

    // Follows the same request, parse and status pattern as fetchVehicleInfo, with the same null
    // results, and it does not read context.
    suspend fun fetchVehicleStatus(accessToken: String, context: Context): VehicleStatus? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getVehicleStatus(accessToken).execute()
                if (response.isSuccessful) {
                    val vehicleStatusResponse = Gson().fromJson(response.body()?.toString(), VehicleStatusResponse::class.java)
                    if(vehicleStatusResponse?.Status == "success")
                        vehicleStatusResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("fetchVehicleStatus", "Error fetching vehicle status", e)
                null
            }
        }
    }

    // Follows the same pattern as fetchVehicleInfo; any failure, including a parse error, comes
    // back as null.
    suspend fun fetchVehicleMaxSpeed(accessToken: String, context: Context): VehicleMaxSpeed? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getVehicleMaxSpeed(accessToken).execute()
                if (response.isSuccessful) {
                    val vehicleMaxSpeedResponse = Gson().fromJson(response.body()?.toString(), VehicleMaxSpeedResponse::class.java)
                    if(vehicleMaxSpeedResponse?.Status == "success")
                        vehicleMaxSpeedResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("fetchVehicleMaxSpeed", "Error fetching vehicle status", e)
                null
            }
        }
    }

    // startDate, endDate and language are sent unchanged, so they must already be in the format
    // the API expects. Gson ignores Kotlin nullability, so a success envelope without a Message
    // can still return null here.
    suspend fun getTripHistoryDaily(accessToken: String, startDate: String, endDate: String, language: String, context: Context): List<GetTripHistoryDailyMessage>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getTripHistoryDaily(accessToken, startDate, endDate, language).execute()
                if (response.isSuccessful) {
                    val getTripHistoryDailyResponse = Gson().fromJson(response.body()?.toString(), GetTripHistoryDailyResponse::class.java)
                    if(getTripHistoryDailyResponse?.Status == "success")
                        getTripHistoryDailyResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("getTripHistoryDaily", "Error getting trip history for the week", e)
                null
            }
        }
    }

    // Same flow as getTripHistoryDaily, but the envelope holds GetTripHistoryMessage entries.
    suspend fun getTripHistory(accessToken: String, startDate: String, endDate: String, language: String, context: Context): List<GetTripHistoryMessage>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getTripHistory(accessToken, startDate, endDate, language).execute()
                if (response.isSuccessful) {
                    val getTripHistoryResponse = Gson().fromJson(response.body()?.toString(), GetTripHistoryResponse::class.java)
                    if(getTripHistoryResponse?.Status == "success")
                        getTripHistoryResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("getTripHistory", "Error getting trip history for the day", e)
                null
            }
        }
    }

    // Returns route points as LatLng in the order the server lists them. A success with an empty
    // Message gives an empty list, not null.
    suspend fun getTripRouting(accessToken: String, startDate: String, endDate: String, language: String, context: Context): List<LatLng>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getTripRouting(accessToken, startDate, endDate, language).execute()
                if (response.isSuccessful) {
                    val getTripRoutesResponse = Gson().fromJson(response.body()?.toString(), GetTripRoutesResponse::class.java)
                    if(getTripRoutesResponse?.Status == "success") {
                        // If Message is absent, the loop throws a NullPointerException, which the
                        // catch block turns into null.
                        val latLongList = ArrayList<LatLng>()
                        for (message in getTripRoutesResponse.Message) {
                            latLongList.add(LatLng(message.Lat, message.Lng))
                        }

                        latLongList
                    } else null
                } else null
            } catch (e: Exception) {
                Log.e("getTripHistory", "Error getting trip history for the day", e)
                null
            }
        }
    }

    // Same date-range request and status check as the trip history calls, returning event entries.
    suspend fun getEventHistory(accessToken: String, startDate: String, endDate: String, language: String, context: Context): List<GetEventHistoryMessage>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getEventHistory(accessToken, startDate, endDate, language).execute()
                if (response.isSuccessful) {
                    val getEventHistoryResponse = Gson().fromJson(response.body()?.toString(), GetEventHistoryResponse::class.java)
                    if(getEventHistoryResponse?.Status == "success")
                        getEventHistoryResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("getTripHistory", "Error getting trip history for the day", e)
                null
            }
        }
    }

    // Sends the refresh token, the device id and the fixed platform string "android" in the
    // request body, and returns true only when the server reports "success".
    suspend fun logout(accessToken: String, refreshToken: String, deviceId: String, context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.logout(accessToken, LogoutRequest(refreshToken, deviceId, "android")).execute()
                if (response.isSuccessful) {
                    val logoutReq = Gson().fromJson(response.body()?.toString(), LogoutResponse::class.java)
                    logoutReq?.Status == "success"
                } else false
            } catch (e: Exception) {
                Log.e("logout", "Error logging out with server", e)
                false
            }
        }
    }

    // Reuses the logout request body and reads the reply as LogoutResponse, since only Status is
    // checked.
    suspend fun deleteAccount(accessToken: String, refreshToken: String, deviceId: String, context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.deleteAccount(accessToken, LogoutRequest(refreshToken, deviceId, "android")).execute()
                if (response.isSuccessful) {
                    val deleteAccountResponse = Gson().fromJson(response.body()?.toString(), LogoutResponse::class.java)
                    deleteAccountResponse?.Status == "success"
                } else false
            } catch (e: Exception) {
                Log.e("logout", "Error logging out with server", e)
                false
            }
        }
    }

    // Registers the FCM token for this device. The reply is parsed as LogoutResponse because only
    // its Status field is needed.
    suspend fun setPushToken(accessToken: String, fcmToken: String, deviceId: String, context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.pushToken(accessToken, PushTokenRequest(fcmToken, deviceId, "android")).execute()
                if (response.isSuccessful) {
                    val pushTokenReq = Gson().fromJson(response.body()?.toString(), LogoutResponse::class.java)
                    pushTokenReq?.Status == "success"
                } else false
            } catch (e: Exception) {
                Log.e("pushTokenReq", "Error setting push token with server", e)
                false
            }
        }
    }

    // Reverse-geocodes a coordinate and returns the formatted_address of the first result. An
    // empty string stands for no result, an HTTP error and an exception alike.
    suspend fun fetchLocationAddress(latitude: Double, longitude: Double, language: String, context: Context): String {
        return withContext(Dispatchers.IO) {
            try {
                // getClient() may return null. apiService, call and response then all stay null,
                // and the response!! below throws, so the method returns "".
                val apiService = DirectionsClient.getClient()?.create(GoogleApi::class.java)
                // The coordinate is sent as one "lat,lng" string; for example, latitude 1.5 and
                // longitude 2.25 become "1.5,2.25". The API key is read from string resources
                // through context.
                val call = apiService?.getGeocode("$latitude,$longitude", language, context.getString(
                    R.string.google_maps_api_key))
                val response = call?.execute()

                if (response!!.isSuccessful) {
                    val geocodeResponse = response.body()
                    // Checks both a missing body and an empty results list, so results[0] is only
                    // read when at least one result exists.
                    if (geocodeResponse != null && !geocodeResponse.results.isNullOrEmpty()) {
                        geocodeResponse.results[0].formatted_address
                    } else {
                        Log.e("fetchLocation", "Failed to fetch location. Response: ${response.errorBody()?.string()}")
                        ""
                    }
                } else {
                    Log.e("fetchLocation", "Failed to fetch location. Response: ${response.errorBody()?.string()}")
                    ""
                }
            } catch (e: Exception) {
                Log.e("fetchLocation", "Error fetching location", e)
                ""
            }
        }
    }

    // Reads the stored "userData", sends its refresh token, and on success stores a new object
    // with the same LicensePlate and MobileNo and the new tokens. A missing stored object or
    // missing Tokens throws, and the method returns false.
    suspend fun refreshTokens(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val userDataJObj = ObjectStorageManager.retrieveObject(context, "userData")
                val userData = Gson().fromJson(userDataJObj.toString(), UserData::class.java)

                val response = RetrofitInstance.api.refreshTokens(RefreshTokenRequest(userData.Tokens.refresh)).execute()
                Log.i("dev-debug", "refresh requested")
                if (response.isSuccessful) {
                    Log.i("dev-debug", "refresh request success 1")
                    // This first parse is used only to read Status.
                    val refreshTokenReq = Gson().fromJson(response.body()?.toString(), RefreshTokensResponse::class.java)

                    if(refreshTokenReq?.Status == "success")
                    {
                        Log.i("dev-debug", "refresh request success 2")
                        // The same body is parsed a second time as VerifyLoginResponse, because
                        // its Message is what UserData takes as its third constructor argument.
                        val verifyLoginResponse = Gson().fromJson(response.body()?.toString(), VerifyLoginResponse::class.java)

                        // The old object is deleted before the new one is saved. If building or
                        // saving the new object throws after this point, nothing is left under
                        // "userData" and the method returns false.
                        ObjectStorageManager.deleteObject(context, "userData")

                        val newUserData = UserData(userData.LicensePlate, userData.MobileNo, verifyLoginResponse.Message)
                        val userDataJStr = Gson().toJson(newUserData)
                        // Gson's JSON string is wrapped in a JSONObject because saveObject takes a
                        // JSONObject.
                        val userDataJObject = JSONObject(userDataJStr)
                        ObjectStorageManager.saveObject(context, userDataJObject, "userData")

                        Log.i("dev-debug", "refresh succeeded")
                        true
                    } else false
                } else false
            } catch (e: Exception) {
                Log.e("pushTokenReq", "Error setting push token with server", e)
                false
            }
        }
    }

    // Unlike the other fetch methods, this one takes no Context. It returns null on any failure,
    // just like the others.
    suspend fun getVehiclePhonebook(accessToken: String): List<GetPhonebookMessage>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.getVehiclePhonebook(accessToken).execute()
                if (response.isSuccessful) {
                    val getVehiclePhonebookResponse = Gson().fromJson(response.body()?.toString(), GetPhonebookResponse::class.java)
                    if(getVehiclePhonebookResponse?.Status == "success")
                        getVehiclePhonebookResponse.Message
                    else null
                } else null
            } catch (e: Exception) {
                Log.e("getVehiclePhonebookResponse", "Error getting vehicle phonebook", e)
                null
            }
        }
    }

    // Sends the whole Phonebook object as the request body and returns true only on a "success"
    // Status.
    suspend fun updateVehiclePhonebook(accessToken: String, phonebook: Phonebook): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.api.updateVehiclePhonebook(accessToken, phonebook).execute()
                if (response.isSuccessful) {
                    val updateVehiclePhonebookResponse = Gson().fromJson(response.body()?.toString(), UpdatePhonebookResponse::class.java)

                    if(updateVehiclePhonebookResponse?.Status == "success") {
                        true
                    } else {
                        // Logs the non-success Status under the "dev-debug" tag before returning
                        // false; a body that parsed to null is not logged.
                        if (updateVehiclePhonebookResponse != null)
                            Log.i("dev-debug", updateVehiclePhonebookResponse.Status)
                        false
                    }
                } else false
            } catch (e: Exception) {
                Log.e("updateVehiclePhonebookResponse", "Error updating vehicle phonebook", e)
                false
            }
        }
    }
}
