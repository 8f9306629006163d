/*
 * Pairs a Status string and nullable untyped Parameter with daily summary rows.
 */
package com.ralroren.connect.network

data class GetTripHistoryDailyResponse(
    val Status: String,
    val Message: List<GetTripHistoryDailyMessage>,
    val Parameter: Any?
)
