/*
 * Lazily builds a single Retrofit client on Constants.API_URL whose Gson converter hands values
 * declared as Any to LoginResponseDeserializer, and exposes the ApiService proxy made from that
 * client.
 */
package com.ralroren.connect.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ralroren.connect.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    private val retrofit by lazy {
        //Register custom deserializer for values declared as Any
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Any::class.java, LoginResponseDeserializer())
            .create()
        Retrofit.Builder()
            .baseUrl(Constants.API_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * The first read also builds the Retrofit client; later reads reuse both.
     */
    val api: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }
}
