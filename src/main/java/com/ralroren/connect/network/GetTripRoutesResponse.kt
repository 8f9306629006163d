/*
 * Carries route points as an ordered list, plus Status and untyped Parameter.
 */
package com.ralroren.connect.network

data class GetTripRoutesResponse(
    val Status: String,
    val Message: List<GetTripRoutesMessage>,
    val Parameter: Any?
)
