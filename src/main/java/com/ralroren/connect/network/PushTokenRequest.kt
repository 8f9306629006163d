/*
 * Request body carrying a push Token together with the DeviceId and Platform strings.
 */
package com.ralroren.connect.network

data class PushTokenRequest(
    val Token: String,
    val DeviceId: String,
    val Platform: String,
)
