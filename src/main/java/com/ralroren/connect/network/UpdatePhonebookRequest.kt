package com.ralroren.connect.network

import kotlinx.serialization.Serializable

// Request body for the phonebook update
@Serializable
data class UpdatePhonebookRequest(
    val phonebook: Phonebook
)
