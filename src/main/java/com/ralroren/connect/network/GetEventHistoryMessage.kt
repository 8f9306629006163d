/*
 * One event record with name, time, GPS speed and optional coordinates; Address, GpsSpeed and
 * Location can be reassigned after creation, and Location is nullable.
 */
package com.ralroren.connect.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
 data class GetEventHistoryMessage(
     var Address: String,
     val EventName: String,
     var GpsSpeed: Int,
     var Location: String?,
     val Latitude: String?,
     val Longitude: String?,
     val MessageTime: String
 ) : Parcelable
