/*
 * Response holding a results list and a status string, filled by Gson.
 */
package com.ralroren.connect.datamodels

data class GeocodeResponse(
    val results: List<Result>,
    val status: String
)
