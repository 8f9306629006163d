/*
 * Envelope whose Message carries the list of stored phonebook entries.
 */
package com.ralroren.connect.network

data class GetPhonebookResponse(
    val Status: String,
    val Message: List<GetPhonebookMessage>,
    val Parameter: Any?
)
