package com.ralroren.connect.utils

object Constants {
  const val HOME = 7
  const val NOTIFICATION = 6
  const val SETTINGS = 5
  const val SPEED = 4
  const val TAKE = 3
  const val HISTORY = 2
  const val LOCATION = 1
  /**
   * Starts at 0, which matches none of the constants above. SplashFragment sets it to HOME before
   * opening details.
   */
  var mainClick = 0
  const val TAG = "CobraConnect"
}
