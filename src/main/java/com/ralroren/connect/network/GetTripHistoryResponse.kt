/*
 * Pairs a Status string and nullable untyped Parameter with trip rows.
 */
package com.ralroren.connect.network

data class GetTripHistoryResponse(
    val Status: String,
    val Message: List<GetTripHistoryMessage>,
    val Parameter: Any?
)
