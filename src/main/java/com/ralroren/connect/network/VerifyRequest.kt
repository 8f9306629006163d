/*
 * Bundles the LicensePlate, MobileVerifyCode and Token strings into one request object.
 */
package com.ralroren.connect.network

data class VerifyRequest(
    val LicensePlate: String,
    val MobileVerifyCode: String,
    val Token: String
)
