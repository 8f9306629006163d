/*
 * Serializable wrapper holding a list of Contact entries in its phonebook field.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class Phonebook(
    val phonebook: List<Contact>
)
