/*
 * Builds the navigation action from the phonebook screen to the add-contact screen. The companion
 * factory wraps a position and a contact array in a private NavDirections. Its arguments getter
 * packs both values into a new Bundle each time it is read.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralroren.connect.R
import com.ralroren.connect.network.Contact

class PhonebookFragmentDirections private constructor() {
  private data class ActionPhonebookFragmentToAddContactFragment(
    public val contactOrder: Int,
    public val contactList: Array<Contact>,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_phonebookFragment_to_addContactFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("contactOrder", this.contactOrder)
        // The destination reads its arguments by these two keys, so a key renamed here alone would
        // break the hand-off.
        result.putParcelableArray("contactList", this.contactList)
        return result
      }
  }

  public companion object {
    public fun actionPhonebookFragmentToAddContactFragment(contactOrder: Int,
        contactList: Array<Contact>): NavDirections =
        ActionPhonebookFragmentToAddContactFragment(contactOrder, contactList)
  }
}
