package com.ralroren.connect.network

/**
 * Capitalised names match the server's keys, and Parameter, typed Any?, goes through
 * LoginResponseDeserializer.
 */
data class RefreshTokensResponse(
    val Status: String,
    val Message: RefreshTokensMessage, // The new token set
    val Parameter: Any?
)
