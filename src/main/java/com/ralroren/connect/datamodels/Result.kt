/*
 * One address lookup result: its components, full text, geometry, place id and types.
 */
package com.ralroren.connect.datamodels

data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val types: List<String>
)
