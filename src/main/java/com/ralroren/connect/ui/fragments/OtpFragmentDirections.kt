/*
 * Gives the two navigation actions that leave the OTP screen as NavDirections without arguments;
 * the private constructor leaves only the companion factories. OtpFragment calls the details
 * action.
 */
package com.ralroren.connect.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralroren.connect.R

class OtpFragmentDirections private constructor() {
  companion object {
    fun actionOtpFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otpFragment_to_mainFragment)

    fun actionOtpFragmentToDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otpFragment_to_detailsFragment)
  }
}
