package com.ralroren.connect.network

import kotlinx.serialization.Serializable

/**
 * Gson parses this through Retrofit, so property names must equal the JSON keys.
 */
@Serializable
data class RefreshTokensMessage(
    val access: String, // Maps to "access"
    val refresh: String // Maps to "refresh"
)
