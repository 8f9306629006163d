package com.ralroren.connect.network

/**
 * Capitalised names match the server's keys, and Parameter, typed Any?, goes through
 * LoginResponseDeserializer.
 */
data class RefreshTokensResponse(
    val Status: String,
    val Message: RefreshTokensMessage, // This now holds the tokens
    val Parameter: Any?
)
