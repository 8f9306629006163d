/*
 * Carries one trip report: text for times, places, distance and speeds, plus the end-point
 * coordinates and vehicle id.
 */
package com.ralroren.connect.datamodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportDetailData(

    val StartTime : String,
    val EndTime : String,
    val AddressFrom : String,
    val AddressTo  : String,
    val Kilometer : String,
    val TripDuration : String,
    val AverageSpeed : String,
    val TopSpeed : String,
    val LatitudeFrom : Double,
    val LongitudeFrom : Double,
    val LatitudeTo : Double,
    val LongitudeTo : Double,
    val VehicleId: Int

) : Parcelable
