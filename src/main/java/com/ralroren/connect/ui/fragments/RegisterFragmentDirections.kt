/*
 * Builds the navigation action from registration to the OTP screen, carrying one string argument
 * under the "jsonData" key. RegisterFragment fills it with the serialized login details.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralroren.connect.R

class RegisterFragmentDirections private constructor() {
  private data class ActionRegisterFragmentToOtpFragment(
    public val jsonData: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_registerFragment_to_otpFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, so separate navigations share no argument state.
        result.putString("jsonData", this.jsonData)
        return result
      }
  }

  public companion object {
    public fun actionRegisterFragmentToOtpFragment(jsonData: String): NavDirections =
        ActionRegisterFragmentToOtpFragment(jsonData)
  }
}
