/*
 * Collects a license plate, a mobile number and a four-character passcode, validates them, and
 * sends a login request whose success leads to the OTP screen. onCreateView prefills the fields
 * from shared preferences and wires up the register button and the policy link. register runs the
 * checks in a fixed order and passes valid input to login. login shows a blocking spinner and
 * enqueues the Retrofit call. Its callback either maps the server's error code to a message shown
 * by showError, or packs the temporary token, plate and number into a JSON string for navigation.
 */
package com.ralroren.connect.ui.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentRegisterBinding
import com.ralroren.connect.helpers.GeneralHelper
import com.ralroren.connect.network.ErrorCodes
import com.ralroren.connect.network.ErrorResponse
import com.ralroren.connect.network.LoginRequest
import com.ralroren.connect.network.LoginResponse
import com.ralroren.connect.network.RetrofitInstance
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterFragment : Fragment() {

  /**
   * Assigned in onCreateView; because it is lateinit, reading it before the view exists throws.
   */
  private lateinit var binding: FragmentRegisterBinding

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?
  ): View {
    binding = FragmentRegisterBinding.inflate(inflater)

    // A stored value is copied into its field only when it is non-empty, so a missing key leaves
    // the field as the layout defines it.
    requireContext().getSharedPreferences("com.ralroren.connect", Context.MODE_PRIVATE).apply {
      getString("key_license_plate", "").let {
        if (it != "")
          binding.etLicense.setText(it.toString())
      }
      getString("key_mobile_number", "").let {
        if (it != "")
          binding.etNumber.setText(it.toString())
      }
      getString("key_car_code", "").let {
        if (it != "")
          binding.etPasscode.setText(it.toString())
      }
    }
    binding.btnRegister.setOnClickListener {
      register()
    }
    binding.tvAgree.setOnClickListener {
      openDataPrivacyPolicy()
    }

    return binding.root
  }

  /**
   * Checks stop at the first failure and show one dialog. All emptiness checks come before the
   * format checks, so with an empty plate and a bad number the user sees only the empty-plate
   * message.
   */
  private fun register() {
    val mobileNumber = binding.etNumber.text.toString()
    val licensePlate = binding.etLicense.text.toString()
    val password = binding.etPasscode.text.toString()

    if (licensePlate.isEmpty()) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.empty_license_plate), context).show()
      return
    }
    if (mobileNumber.isEmpty()) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.empty_phone_field), context).show()
      return
    }
    if (password.isEmpty()) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.empty_passcode_field), context).show()
      return
    }
    // Only the length is checked: "12-345-67" has 9 characters and passes, while "123456" has 6
    // and is rejected.
    if (licensePlate.length < 7 || licensePlate.length > 9) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.invalid_license_plate), context).show()
      return
    }
    if (!GeneralHelper.isPhoneNumber(mobileNumber)) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.invalid_phone_field), context).show()
      return
    }
    // The passcode must have exactly four characters, such as "1234"; "123" and "12345" both fail.
    if (password.length != 4) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.invalid_passcode_field), context).show()
      return
    }
    if (!GeneralHelper.isInternetAvailable(context)) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.internet_not_available), context).show()
      return
    }
    // The policy checkbox is checked last, after connectivity, so an unchecked box is reported
    // only once every field is valid and the device is online.
    if (!binding.cbAgree.isChecked) {
      GeneralHelper.showText(getString(R.string.error), getString(R.string.agree_to_policy), context).show()
      return
    }
    login(licensePlate, mobileNumber, password)
  }

  private fun login(licensePlate: String, mobileNumber: String, password: String) {
    val loginRequest = LoginRequest(licensePlate, password, mobileNumber)

    // Create and configure KProgressHUD instance
    val progressDialog: KProgressHUD = KProgressHUD.create(context)
      .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
      .setCancellable(false)
      .setAnimationSpeed(2)
      .setDimAmount(0.5f)
      .show()

    // Retrofit runs onResponse and onFailure on the main thread, so both callbacks can touch views
    // and dialogs directly. Each one first dismisses the non-cancellable spinner, which would
    // otherwise stay on screen.
    val call = RetrofitInstance.api.login(loginRequest)
    call.enqueue(object : Callback<JsonObject> {
      override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        progressDialog.dismiss() // Dismiss the progress dialog
        // Retrofit gives a null body for non-2xx responses, so those reach the unknown-error
        // branch at the end.
        val result = response.body()?.toString()

        if (result != null) {

          val gson = Gson()
          // The body is turned back into text and parsed again, so the same text can be read here
          // as a generic object and below as ErrorResponse or LoginResponse.
          val jsonObject = gson.fromJson(result, JsonObject::class.java)

          // Check the status of the response
          val status = jsonObject.get("Status")?.asString
          // The match is exact and case-sensitive. Any other value, including a missing Status
          // field, is treated as success and parsed as LoginResponse.
          if (status == "error") {
            // Handle error response (message code)
            val errorResponse = gson.fromJson(result, ErrorResponse::class.java)

            // Get the message code
            val messageCode = errorResponse.Message

            // Handle specific message codes
            when (messageCode) {
              // Codes are compared as strings, so the server's Message must equal the code's
              // toString form exactly; anything that does not match falls to the else branch.
              ErrorCodes.ERROR_WRONG_LICENSE_PLATE.toString() -> {
                // Wrong license plate
                showError(getString(R.string.error_wrong_license_plate))
              }
              ErrorCodes.ERROR_WRONG_PHONE.toString() -> {
                // Wrong phone number
                showError(getString(R.string.error_wrong_phone))
              }
              ErrorCodes.ERROR_WRONG_CODE_4_TIMES.toString() -> {
                // Wrong code entered 4 times
                showError(getString(R.string.error_wrong_code_4_times))
              }
              ErrorCodes.ERROR_TRY_LATER.toString() -> {
                // Try again later
                showError(getString(R.string.error_try_later))
              }
              ErrorCodes.ERROR_WRONG_CODE.toString() -> {
                // Wrong code
                showError(getString(R.string.error_wrong_code))
              }
              ErrorCodes.ERROR_ACCESS_DENIED.toString() -> {
                // Access denied
                showError(getString(R.string.error_access_denied))
              }
              ErrorCodes.ERROR_USER_NOT_EXIST.toString() -> {
                // User not exist
                showError(getString(R.string.error_user_not_exist))
              }
              else -> {
                // Handle unknown error code
                showError(getString(R.string.error_unknown))
              }
            }
          } else {
            // Handle successful response
            val loginResponse = gson.fromJson(result, LoginResponse::class.java)

            // The OTP screen receives everything as one JSON string under "jsonData": the
            // temporary token, the plate as typed, and the mobile number taken from the request.
            val jsonData = JSONObject().apply {
              put("tempToken", loginResponse.Message.Token)
              put("licensePlate", licensePlate)
              put("mobileNo", loginRequest.MobileNo)
            }.toString()
            findNavController().navigate(
              RegisterFragmentDirections.actionRegisterFragmentToOtpFragment(jsonData)
            )

          }
        } else {
          // Handle null response (unexpected situation)

          showError(getString(R.string.error_unknown))
        }
      }

      // Called for network errors and for responses Retrofit could not convert; the cause is
      // logged and the user sees the generic error.
      override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        progressDialog.dismiss() // Dismiss the progress dialog in case of failure
        // Handle failure (e.g., show error message)
        Log.e("MainActivity", "Request failed", t)
        showError(getString(R.string.error_unknown))
      }
    })
  }

  /**
   * Shows a modal dialog with the localized error title and a single OK button that only closes
   * it.
   */
  private fun showError(message: String) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(getString(R.string.error))
    builder.setMessage(message)
    builder.setPositiveButton("OK") { dialog, _ ->
      dialog.dismiss()
    }
    builder.create().show()
  }

  /**
   * Hands the policy address to whichever app handles ACTION_VIEW for web links.
   */
  private fun openDataPrivacyPolicy() {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("https://www.vendor.example/%d7%aa%d7%a0%d7%90%d7%99-%d7%a9%d7%99%d7%9e%d7%95%d7%a9-%d7%91%d7%90%d7%aa%d7%a8/")
    startActivity(intent)
  }
}
