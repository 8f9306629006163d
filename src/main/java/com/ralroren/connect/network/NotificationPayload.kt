/*
 * Serializable notification body that carries only an integer notificationType code.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPayload(
    val notificationType: Int
)
