/*
 * Shows a screen where the user enters a four-digit code, which is sent with the license plate and
 * a temporary token to the verifyLogin endpoint, then handles the reply. onCreateView reads the
 * plate, mobile number and tempToken from a JSON string in the navigation arguments into fields.
 * The confirm button checks the code's format before verifyCode runs the Retrofit call behind a
 * blocking spinner. An error reply maps its "Status"/"Message" pair to a localized alert. A
 * success reply saves the user and tokens, turns push notifications on and opens the details
 * screen, popping the earlier screens off the back stack.
 */
package com.ralroren.connect.ui.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentOtpBinding
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.ErrorCodes
import com.ralroren.connect.network.ErrorResponse
import com.ralroren.connect.network.RetrofitInstance
import com.ralroren.connect.network.UserData
import com.ralroren.connect.network.VerifyLoginResponse
import com.ralroren.connect.network.VerifyRequest
import com.ralroren.connect.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpFragment : Fragment() {
    private lateinit var mBinding : FragmentOtpBinding
    /**
     * Filled from the arguments in onCreateView and sent back unchanged with the code; it stays
     * empty until then.
     */
    private var tempToken = ""
    /**
     * Set from the arguments; this and mobileNo go into UserData when verification succeeds.
     */
    var licensePlate = ""
    var mobileNo = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentOtpBinding.inflate(inflater)
        // fromBundle throws IllegalArgumentException when jsonData is missing or null; with no
        // arguments bundle at all this is null and the !! below throws instead.
        val jsonData = arguments?.let { OtpFragmentArgs.fromBundle(it).jsonData }
        val jsonObject = JSONObject(jsonData!!)
        // getString throws JSONException if a key is absent, so the sender must put tempToken,
        // licensePlate and mobileNo all in jsonData.
        tempToken = jsonObject.getString("tempToken")
        licensePlate = jsonObject.getString("licensePlate")
        mobileNo = jsonObject.getString("mobileNo")

        inIt()

        return mBinding.root
    }

    private fun inIt() {


        mBinding.btnConfirm.setOnClickListener {
            confirmClicked()
        }

    }

    private fun isFourDigitNumber(input: String): Boolean {
        // matches needs the whole string to fit, so "1234" passes while "123", "12345" and "12a4"
        // fail.
        return input.matches(Regex("\\d{4}"))
    }

    private fun confirmClicked() {
        val etNumberValue = mBinding.etNumber.text.toString()

        // A bad format is reported locally with the same wrong-code text as server errors, and no
        // request is sent.
        if (isFourDigitNumber(etNumberValue)) {
            verifyCode(licensePlate, etNumberValue, tempToken)
        } else {
            showError(getString(R.string.error_wrong_code))
        }

    }



    private fun verifyCode(license: String, code : String, tempToken : String) {
        val body = VerifyRequest(license, code, tempToken)

        // Not cancellable, so the user cannot act until onResponse or onFailure dismisses it.
        val progressDialog: KProgressHUD = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()

        val call: Call<JsonObject> = RetrofitInstance.api.verifyLogin(body)
        // On Android, Retrofit runs the request off the main thread and delivers both callbacks on
        // the main thread, so they can touch views and dialogs directly.
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                progressDialog.dismiss()
                // A reply that arrives after this screen has left is dropped.
                if (!isAdded) return
                // body() is null for non-2xx replies or an empty body, so HTTP errors end in the
                // generic error_unknown branch below.
                val result = response.body()?.toString()

                if (result != null) {
                    val gson = Gson()

                    // The body is turned back into a string and parsed again; a missing "Status"
                    // gives null and is handled as a success.
                    val statusObject = gson.fromJson(result, JsonObject::class.java)
                    val statusElement = statusObject.get("Status")
                    val statusValue = statusElement?.asString


                    if(statusValue == "error"){

                        // The error code arrives as a string in "Message". 611 and 607 share the
                        // wrong-code text, and any other code falls back to error_unknown.
                        val errorObject: ErrorResponse = gson.fromJson(result, ErrorResponse::class.java)
                        val errorValue = errorObject.Message

                        var errorText = ""

                        if (errorValue == ErrorCodes.ERROR_WRONG_LICENSE_PLATE.toString()){
                            errorText  = getString(R.string.error_wrong_license_plate)
                        }else if(errorValue == ErrorCodes.ERROR_WRONG_PHONE.toString()){
                            errorText  = getString(R.string.error_wrong_phone)
                        }else if(errorValue == ErrorCodes.ERROR_WRONG_CODE_4_TIMES.toString()){
                            errorText  = getString(R.string.error_wrong_code_4_times)
                        }else if(errorValue == ErrorCodes.ERROR_TRY_LATER.toString()){
                            errorText  = getString(R.string.error_try_later)
                        }else if(errorValue == ErrorCodes.ERROR_WRONG_OTP.toString()||errorValue == ErrorCodes.ERROR_WRONG_CODE.toString()){
                            errorText  = getString(R.string.error_wrong_code)
                        }else if(errorValue == ErrorCodes.ERROR_USER_NOT_EXIST.toString()){
                            errorText  = getString(R.string.error_user_not_exist)
                        }else{
                            errorText  = getString(R.string.error_unknown)
                        }

                        showError( errorText)

                    }else{

                        // The same JSON is parsed again, this time into the success shape.
                        val verifyLoginResponse: VerifyLoginResponse = gson.fromJson(result, VerifyLoginResponse::class.java)

                        // The success "Message" is stored as the token set, next to the plate and
                        // number taken from the arguments.
                        val userData = UserData(licensePlate, mobileNo, Tokens = verifyLoginResponse.Message )

                        // Serialized with Gson and then wrapped in a JSONObject because saveObject
                        // takes one.
                        val json = Gson().toJson(userData)
                        // The user is stored as one object under "userData". The older per-field
                        // keys are then removed from "com.ralroren.connect".
                        ObjectStorageManager.saveObject(context,JSONObject(json),"userData")

                        // requireContext would throw if the fragment were detached; the isAdded
                        // check above rules that out.
                        val sharedPreferences = requireContext().getSharedPreferences("com.ralroren.connect", Context.MODE_PRIVATE)

// Remove values from SharedPreferences
                        sharedPreferences.edit().remove("key_license_plate").apply()
                        sharedPreferences.edit().remove("key_mobile_number").apply()
                        sharedPreferences.edit().remove("key_car_code").apply()

                        // Every successful login sets pushNotifications to true, overwriting any
                        // earlier choice.
                        context!!.getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE).apply {
                            edit {
                                putBoolean("pushNotifications", true)
                            }
                        }

                        try {
                            // Sets the shared Constants.mainClick to HOME before leaving this
                            // screen.
                            Constants.mainClick = Constants.HOME

                            // Both popUpTo calls go to one builder, where the later call wins, so
                            // the stack is popped up to and including registerFragment.
                            val navOptions = navOptions {
                                popUpTo(R.id.otpFragment){
                                    inclusive = true
                                }
                                popUpTo(R.id.registerFragment){
                                    inclusive = true
                                }
                            }

                            val action = OtpFragmentDirections.actionOtpFragmentToDetailsFragment()
                            // navigate can throw, for example when the current destination has no
                            // such action; the catch only logs, and the user stays here with the
                            // data already saved.
                            findNavController().navigate(action,navOptions)

                        }catch (e: Exception){
                            try {
                                e.printStackTrace()
                            }catch (exp: Exception){
                                Log.i(Constants.TAG, "exception:: "+exp.message)
                            }
                        }
                    }


                } else{
                    showError( getString(R.string.error_unknown))

                }
            }

            // Reached for network or conversion failures, not for HTTP error codes.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                progressDialog.dismiss()
                if (!isAdded) return

                Log.e("MainActivity", "Request failed", t)
                showError( getString(R.string.error_unknown))

            }
        })
    }


    /**
     * Builds a plain alert whose only button, OK, just closes it; the caller passes the message
     * already localized.
     */
    fun showError(error: String) {
        val builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.error))

        builder.setMessage(error)

        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        // Show the dialog
        dialog.show()
    }

}
