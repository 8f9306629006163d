/*
 * Login request body pairing the LicensePlate, Code and MobileNo strings.
 */
package com.ralroren.connect.network

data class LoginRequest(
    val LicensePlate: String,
    val Code: String,
    val MobileNo: String,
)
