/*
 * Response envelope whose Message carries a VehicleInfo rather than text.
 */
package com.ralroren.connect.network

data class VehicleInfoResponse(
    val Status: String,
    val Message: VehicleInfo,
    val Parameter: Any?
)
