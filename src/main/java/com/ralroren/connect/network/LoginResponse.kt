/*
 * Login reply with a Status string, a LoginMessage carrying the token, and an untyped nullable
 * Parameter.
 */
package com.ralroren.connect.network

data class LoginResponse(
    val Status: String,
    val Message: LoginMessage,
    val Parameter: Any?,
)
