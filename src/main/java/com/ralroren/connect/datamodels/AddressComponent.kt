/*
 * One address part as Gson parses it, with field names matching the JSON keys.
 */
package com.ralroren.connect.datamodels

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
