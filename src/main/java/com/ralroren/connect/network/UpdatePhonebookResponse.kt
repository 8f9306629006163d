/*
 * Response shape for a phonebook update: a status, a text message and an untyped parameter.
 */
package com.ralroren.connect.network

data class UpdatePhonebookResponse(
    val Status: String,
    val Message: String,
    val Parameter: Any?)
