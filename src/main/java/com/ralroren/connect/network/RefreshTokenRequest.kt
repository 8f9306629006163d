package com.ralroren.connect.network

/**
 * Refresh request body: the refresh token of the stored token set.
 */
data class RefreshTokenRequest(
    val refresh: String
)
