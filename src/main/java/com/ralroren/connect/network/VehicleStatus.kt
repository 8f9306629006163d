/*
 * Holds one vehicle status snapshot, which VehicleStatusResponse carries in its Message field.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

/**
 * Serial keys are the property names exactly, capitals included; no field has a default, so a
 * payload missing any key fails to decode.
 */
@Serializable
data class VehicleStatus(
    val DateTime: String,
    val Address: String,
    val Latitude: Double,
    val Longitude: Double,
    val Odometer: Int,
    val EngineOnOff: Boolean,
    val VehicleBattery: Boolean,
    val DevicePhone: String,
    val GpsSpeed: Int,
    val Alarm: Boolean,
    val DoorsUnlocked: Boolean,
    val Lights: Boolean,
    val Phone1: String,
    val Phone2: String,
    val EmergencyCenter: String,
    val AssistanceCenter: String,
    val BatteryHealth: String,
    val BatteryCharging: String
)
