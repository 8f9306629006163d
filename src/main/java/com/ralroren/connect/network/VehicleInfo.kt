/*
 * Serializable vehicle details, all held as strings, including LicensePlate, VehicleImageURL and
 * EmergencyNumber.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class VehicleInfo(
    val ModelName: String,
    val ManufactorName: String,
    val LastUpdatedOn: String,
    val VehicleImageURL: String,
    val LicensePlate: String,
    val EmergencyNumber: String
)
