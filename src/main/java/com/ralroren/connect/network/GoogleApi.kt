/*
 * Declares one Retrofit GET whose three query parameters are added to the relative path. Nothing
 * is sent until the returned Call is executed or enqueued.
 */
package com.ralroren.connect.network

import com.ralroren.connect.datamodels.GeocodeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google's reverse geocoding on DirectionsClient's base URL.
 */
interface GoogleApi {
    @GET("maps/api/geocode/json")
    fun getGeocode(
        @Query("latlng") latlng: String,
        @Query("language") language: String,
        @Query("key") key: String
    ): Call<GeocodeResponse>
}
