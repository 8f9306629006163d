/*
 * Builds argument-free navigation actions for the three destinations reachable from the splash
 * screen; each function wraps an action id, and callers pass the result to a NavController.
 */
package com.ralroren.connect.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralroren.connect.R

/**
 * The private constructor blocks instances, so callers reach these functions only through the
 * companion object.
 */
class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_mainFragment)

    fun actionSplashFragmentToDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_detailsFragment)

    fun actionSplashFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_registerFragment)
  }
}
