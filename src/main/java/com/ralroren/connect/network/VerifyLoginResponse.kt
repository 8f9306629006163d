/*
 * Pairs a Status string and an untyped Parameter with a VerifyLoginMessage payload.
 */
package com.ralroren.connect.network

data class VerifyLoginResponse(
    val Status: String,
    val Message: VerifyLoginMessage,
    val Parameter: Any?
)
