/*
 * Provides the one navigation action from the main screen to the details screen. It carries no
 * arguments, and because the constructor is private, callers use the companion function.
 */
package com.ralroren.connect.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralroren.connect.R

class MainFragmentDirections private constructor() {
  public companion object {
    public fun actionMainFragmentToDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_detailsFragment)
  }
}
