package com.ralroren.connect.network

import kotlinx.serialization.Serializable

// Account data: vehicle, phone number and session tokens
@Serializable
data class UserData(
    val LicensePlate: String,
    val MobileNo: String,
    val Tokens: VerifyLoginMessage // <-- The session tokens for this user
)
