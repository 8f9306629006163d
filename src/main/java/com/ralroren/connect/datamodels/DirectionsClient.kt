/*
 * Supplies one shared Retrofit instance for requests against Constants.GOOGLE_URL, using a Gson
 * converter for JSON bodies.
 */
package com.ralroren.connect.datamodels

import com.ralroren.connect.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DirectionsClient {
    companion object {
        private val URL = Constants.GOOGLE_URL

        /**
         * Stays null until the first getClient call, and every later call returns this same
         * instance.
         */
        private var retrofit: Retrofit? = null

        // Lazily builds the shared Retrofit instance on first use
        fun getClient(): Retrofit? {
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                    .baseUrl(URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit
        }
    }
}
