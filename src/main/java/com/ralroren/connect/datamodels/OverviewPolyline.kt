/*
 * Holds the overview polyline as one points string, mapped from JSON by Gson.
 */
package com.ralroren.connect.datamodels

data class OverviewPolyline(
    val points: String
)
