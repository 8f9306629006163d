/*
 * Holds one latitude/longitude point, serialized under the keys Lat and Lng.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class GetTripRoutesMessage(
    val Lat: Double,
    val Lng: Double,
)
