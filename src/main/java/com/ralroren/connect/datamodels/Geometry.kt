/*
 * Position data of a result: a Location point, a location_type string and a Viewport.
 */
package com.ralroren.connect.datamodels

data class Geometry(
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
