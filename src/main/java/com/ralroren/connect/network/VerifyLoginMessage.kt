/*
 * Holds the access and refresh strings that VerifyLoginResponse carries as its Message.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class VerifyLoginMessage(
    val access: String,
    val refresh: String
)
