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
  /**
   * Base URLs of the vendor backend and of Google's services; the system properties
   * connect.api.url and connect.google.url point them elsewhere, such as a local stand-in.
   */
  val API_URL: String = System.getProperty("connect.api.url") ?: "https://mobile.vendor.example/api/v2/"
  val GOOGLE_URL: String = System.getProperty("connect.google.url") ?: "https://maps.googleapis.com/"
}
