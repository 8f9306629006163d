/*
 * A route reduced to a single field, its overview polyline.
 */
package com.ralroren.connect.datamodels

data class Route(
    val overview_polyline: OverviewPolyline,
)
