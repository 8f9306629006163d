/*
 * Figures for one report entry: the times are strings, while distance, stops and speeds are
 * integers.
 */
package com.ralroren.connect.datamodels

data class ReportData(
    val date: String,
    val km: Int,
    val stops: Int,
    val drivingTime: String,
    val parkingTime: String,
    val averageSpeed: Int,
    val maxSpeed: Int,
    val isWeekend: Boolean
)
