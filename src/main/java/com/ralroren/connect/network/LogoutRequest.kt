/*
 * Logout request body naming the RefreshToken, DeviceId and Platform strings.
 */
package com.ralroren.connect.network

data class LogoutRequest(
    val RefreshToken: String,
    val DeviceId: String,
    val Platform: String,
)
