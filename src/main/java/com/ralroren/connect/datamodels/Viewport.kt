/*
 * A bounding box given by its northeast and southwest corner locations.
 */
package com.ralroren.connect.datamodels

data class Viewport(
    val northeast: Location,
    val southwest: Location
)
