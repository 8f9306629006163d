/*
 * Describes one trip between two coordinate pairs, with distance, duration and speeds kept as
 * strings.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class GetTripHistoryMessage(
    var StartTime: String,
    val EndTime: String,
    var AddressFrom: String,
    var AddressTo: String,
    val Kilometer: String,
    val TripDuration: String,
    val AverageSpeed: String,
    val TopSpeed: String,
    val LatitudeFrom: Double,
    val LongitudeFrom: Double,
    val LatitudeTo: Double,
    val LongitudeTo: Double,
    val VehicleId: Int,
)
