/*
 * Generic error envelope with status text, message text and an untyped Parameter.
 */
package com.ralroren.connect.network

data class ErrorResponse(
    val Status: String,
    val Message: String,
    val Parameter: Any?
)
