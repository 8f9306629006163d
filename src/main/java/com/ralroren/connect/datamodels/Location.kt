/*
 * A point as latitude and longitude doubles, matching the JSON keys lat and lng.
 */
package com.ralroren.connect.datamodels

data class Location(
    val lat: Double,
    val lng: Double
)
