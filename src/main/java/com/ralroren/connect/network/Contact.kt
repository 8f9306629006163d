/*
 * Serializable, Parcelable contact entry holding a name, a phone number and a contact_order value.
 */
package com.ralroren.connect.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Contact(
    val name: String,
    val phoneNumber: String,
    val contact_order: Int
) : Parcelable
