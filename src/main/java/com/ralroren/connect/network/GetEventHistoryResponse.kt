/*
 * Envelope whose Message carries the list of event history records.
 */
package com.ralroren.connect.network

data class GetEventHistoryResponse(
    val Status: String,
    val Message: List<GetEventHistoryMessage>,
    val Parameter: Any?
)
