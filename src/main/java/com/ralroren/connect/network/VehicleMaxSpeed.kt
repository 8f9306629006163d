package com.ralroren.connect.network

import kotlinx.serialization.Serializable

/**
 * Gson skips the constructor, so a missing MaxSpeed key yields 0.
 */
@Serializable
data class VehicleMaxSpeed(
    val MaxSpeed: Int // Maps to JSON "MaxSpeed"
)
