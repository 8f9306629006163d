/*
 * One stored phonebook entry with ids, ordering, Long timestamps and a nullable phone number.
 */
package com.ralroren.connect.network

import kotlinx.serialization.Serializable

@Serializable
data class GetPhonebookMessage(
  val id: Int,
  val customer_id: Int,
  val name: String,
  val phone_number: String?,
  val contact_order: Int,
  val created_at: Long,
  val updated_at: Long
)
