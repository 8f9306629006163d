/*
 * Builds the NavDirections for each navigation action that leaves the details screen, pairing each
 * action id with the argument Bundle its destination reads. The constructor and the two data
 * classes are private, so callers get directions only through the companion factory functions.
 * Actions without arguments use ActionOnlyNavDirections. The two actions with arguments pack them
 * under fixed keys, and the receiving fragment must read them back under those same names.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralroren.connect.R
import com.ralroren.connect.network.GetEventHistoryMessage
import java.io.Serializable

class DetailsFragmentDirections private constructor() {
  private data class ActionDetailsFragmentToReportDetailFragment(
    public val reportDate: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_detailsFragment_to_reportDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "reportDate" must match the name the report detail destination uses to read this
        // argument.
        result.putString("reportDate", this.reportDate)
        return result
      }
  }

  private data class ActionDetailsFragmentToNotificationDetailFragment(
    public val eventMessageItem: GetEventHistoryMessage
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_detailsFragment_to_notificationDetailFragment

    public override val arguments: Bundle
      /**
       * The suppression covers the casts below, and the isAssignableFrom checks guard each of
       * them.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The storage form is chosen at runtime from the interfaces the class implements.
        // Parcelable is checked first, so a class implementing both is stored as a Parcelable.
        // NotificationDetailFragment reads this key with getParcelable.
        if (Parcelable::class.java.isAssignableFrom(GetEventHistoryMessage::class.java)) {
          result.putParcelable("eventMessageItem", this.eventMessageItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GetEventHistoryMessage::class.java)) {
          result.putSerializable("eventMessageItem", this.eventMessageItem as Serializable)
        } else {
          // If the class implements neither interface, this throws when arguments is read during
          // navigation, not when the directions object is created.
          throw UnsupportedOperationException(GetEventHistoryMessage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionDetailsFragmentToReportDetailFragment(reportDate: String): NavDirections =
        ActionDetailsFragmentToReportDetailFragment(reportDate)

    public fun actionDetailsFragmentToContactFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detailsFragment_to_contactFragment)

    public fun actionDetailsFragmentToPhonebookFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detailsFragment_to_phonebookFragment)

    public fun actionDetailsFragmentToPrivacyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detailsFragment_to_privacyFragment)

    public fun actionDetailsFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detailsFragment_to_aboutFragment)

    /**
     * The item is kept as is and only packed into a Bundle when the arguments property is read.
     */
    public fun actionDetailsFragmentToNotificationDetailFragment(eventMessageItem:
        GetEventHistoryMessage): NavDirections =
        ActionDetailsFragmentToNotificationDetailFragment(eventMessageItem)

    public fun actionDetailsFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detailsFragment_to_registerFragment)
  }
}
