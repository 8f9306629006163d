/*
 * Top-level response whose routes list Gson fills from the JSON routes array.
 */
package com.ralroren.connect.datamodels

data class DirectionsResponse(
    val routes: List<Route>
)
