/*
 * Holds the Token string carried inside a LoginResponse's Message field.
 */
package com.ralroren.connect.network

data class LoginMessage(
    val Token: String,
)
