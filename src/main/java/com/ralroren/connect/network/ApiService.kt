/*
 * Declares the Retrofit HTTP endpoints of the mobile backend: sign-in and verification, token
 * refresh, push-token, logout and account deletion, the vehicle phonebook, status, info and max
 * speed, and event and trip history queries. Each method returns an unexecuted Call<JsonObject>,
 * so the caller must execute or enqueue it and read the raw JSON itself. Login, verifyLogin and
 * refreshTokens send no Authorization header, while every later method needs the caller to pass a
 * token.
 */
package com.ralroren.connect.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ApiService {
    @POST("mobile/auth/login")
    fun login(
        @Body request: LoginRequest
    ): Call<JsonObject>

    @POST("mobile/auth/verify-login")
    fun verifyLogin(
        @Body request: VerifyRequest
    ): Call<JsonObject>

    /**
     * Only this endpoint declares an explicit JSON Content-Type header, which is added on top of
     * the request body.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/refresh-token")
    fun refreshTokens(@Body request: RefreshTokenRequest): Call<JsonObject>

    /**
     * The token string is sent verbatim as the Authorization header, so any scheme prefix must
     * already be part of it; the same holds for every method below.
     */
    @PUT("mobile/cobra/Customer/push-token")
    fun pushToken(
        @Header("Authorization") token: String,
        @Body request: PushTokenRequest
    ): Call<JsonObject>

    @POST("mobile/cobra/Customer/logout")
    fun logout(
        @Header("Authorization") token: String,
        @Body request: LogoutRequest
    ): Call<JsonObject>

    @HTTP(method = "DELETE", path = "mobile/cobra/Customer", hasBody = true)
    fun deleteAccount(
        @Header("Authorization") token: String,
        @Body request: LogoutRequest
    ): Call<JsonObject>

    /**
     * Paths are requested exactly as written, including the lower-case gateway here and Gateway
     * further down, so keep each spelling unchanged.
     */
    @GET("mobile/cobra/gateway/GetVehiclePhonebook")
    fun getVehiclePhonebook(
        @Header("Authorization") token: String
    ): Call<JsonObject>

    @PUT("mobile/cobra/gateway/SendPhonebook")
    fun updateVehiclePhonebook(
        @Header("Authorization") token: String,
        @Body phonebook: Phonebook
    ): Call<JsonObject>

    @GET("mobile/cobra/Gateway/GetStatus")
    fun getVehicleStatus(
        @Header("Authorization") token: String
    ): Call<JsonObject>

    @GET("mobile/cobra/Gateway/GetVehicleInfo")
    fun getVehicleInfo(
        @Header("Authorization") token: String
    ): Call<JsonObject>

    @GET("mobile/cobra/Customer/GetMaxSpeedForLastTenDays")
    fun getVehicleMaxSpeed(
        @Header("Authorization") token: String
    ): Call<JsonObject>

    /**
     * Retrofit URL-encodes these query values as given, so the date and language formats are set
     * by the caller; the three trip endpoints below take the same four arguments.
     */
    @GET("mobile/cobra/Customer/GetEventHistory")
    fun getEventHistory(
        @Header("Authorization") token: String,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("Language") language: String
    ): Call<JsonObject>

    @GET("mobile/cobra/Customer/GetTripHistory")
    fun getTripHistory(
        @Header("Authorization") token: String,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("Language") language: String
    ): Call<JsonObject>

    @GET("mobile/cobra/Customer/GetTripHistoryDaily")
    fun getTripHistoryDaily(
        @Header("Authorization") token: String,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("Language") language: String
    ): Call<JsonObject>

    @GET("mobile/cobra/Customer/GetTripRouting")
    fun getTripRouting(
        @Header("Authorization") token: String,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("Language") language: String
    ): Call<JsonObject>
}
