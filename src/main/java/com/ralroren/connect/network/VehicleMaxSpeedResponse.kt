/*
 * Response envelope whose Message carries a VehicleMaxSpeed holding an integer MaxSpeed.
 */
package com.ralroren.connect.network

data class VehicleMaxSpeedResponse(
    val Status: String,
    val Message: VehicleMaxSpeed,
    val Parameter: Any?
)
