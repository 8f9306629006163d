/*
 * Logout reply with Status, a plain string Message, and an untyped nullable Parameter.
 */
package com.ralroren.connect.network

data class LogoutResponse(
    val Status: String,
    val Message: String,
    val Parameter: Any?,
)
