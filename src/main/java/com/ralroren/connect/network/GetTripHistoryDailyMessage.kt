/*
 * Holds one trip summary for a VehicleId and Date; every figure except VehicleId stays a String.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class GetTripHistoryDailyMessage(
    val VehicleId: Int,
    val Date: String,
    val TotalTripCount: String,
    val TotalDrivingTime: String,
    val TotalParkingTime: String,
    val MaxSpeed: String,
    val AverageSpeed: String,
    val TotalKm: String
)
