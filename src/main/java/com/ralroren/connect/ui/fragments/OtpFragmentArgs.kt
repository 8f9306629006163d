/*
 * Holds the OTP screen's one required navigation argument, a JSON string, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "jsonData". Both readers throw
 * IllegalArgumentException when the key is absent or maps to null, so a built instance always
 * carries a non-null string. The JSON content itself is not checked here.
 */
package com.ralroren.connect.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OtpFragmentArgs(
  val jsonData: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("jsonData", this.jsonData)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("jsonData", this.jsonData)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OtpFragmentArgs {
      // Sets the class loader before reading, which Bundle needs to unparcel custom types; a plain
      // string does not depend on it.
      bundle.setClassLoader(OtpFragmentArgs::class.java.classLoader)
      val __jsonData : String?
      if (bundle.containsKey("jsonData")) {
        __jsonData = bundle.getString("jsonData")
        if (__jsonData == null) {
          throw IllegalArgumentException("Argument \"jsonData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jsonData\" is missing and does not have an android:defaultValue")
      }
      return OtpFragmentArgs(__jsonData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtpFragmentArgs {
      val __jsonData : String?
      if (savedStateHandle.contains("jsonData")) {
        __jsonData = savedStateHandle["jsonData"]
        if (__jsonData == null) {
          throw IllegalArgumentException("Argument \"jsonData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"jsonData\" is missing and does not have an android:defaultValue")
      }
      return OtpFragmentArgs(__jsonData)
    }
  }
}
