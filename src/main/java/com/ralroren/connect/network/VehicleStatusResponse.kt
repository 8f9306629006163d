/*
 * Wraps a VehicleStatus in Message beside a Status string and an untyped, nullable Parameter.
 */
package com.ralroren.connect.network

data class VehicleStatusResponse(
    val Status: String,
    val Message: VehicleStatus,
    val Parameter: Any?
)
