package com.ralroren.connect.ui.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.ralroren.connect.R
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.ErrorResponse
import com.ralroren.connect.network.RefreshTokenRequest
import com.ralroren.connect.network.RetrofitInstance
import com.ralroren.connect.network.UserData
import com.ralroren.connect.network.VerifyLoginResponse
import com.ralroren.connect.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onResume() {
        super.onResume()
        fetchUser()
    }

    /**
     * Runs on every resume. With no stored user it goes to registration; otherwise it tries to
     * refresh the stored tokens first.
     */
    private fun fetchUser() {
        // Kept for the callbacks below, which may run after this fragment has left.
        val context = requireContext()
        try {
            val userObjData = ObjectStorageManager.retrieveObject(context, "userData")

            if (userObjData != null) {
                val gson = Gson()
                // The stored object's toString() gives the JSON text that Gson maps back to
                // UserData.
                val userData: UserData = gson.fromJson(userObjData.toString(), UserData::class.java)
                val api = RetrofitInstance.api
                val refreshRequest = RefreshTokenRequest(refresh = userData.Tokens.refresh)


                // enqueue is asynchronous, so the callbacks below may run after this fragment has
                // left the screen; they then store the reply but don't navigate. Exceptions thrown
                // there are not caught by the outer try.
                api.refreshTokens(refreshRequest).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        // The stored user is replaced only after a successful refresh. An error or
                        // empty response leaves it stored, and the next launch tries again.
                        // For non-2xx responses Retrofit leaves body() null, so those also take
                        // the registration branch.
                        response.body()?.toString()?.let { jsonResponse ->
                            val gson = Gson()
                            val jsonObject = gson.fromJson(jsonResponse, JsonObject::class.java)

                            // Only an explicit "Status" of "error" counts as failure. A missing
                            // "Status" falls through to the success path.
                            if (jsonObject.get("Status")?.asString == "error") {
                                gson.fromJson(jsonResponse, ErrorResponse::class.java).Message
                                // navigate to register because of error

                                if (isAdded) findNavController().navigate(
                                    SplashFragmentDirections.actionSplashFragmentToRegisterFragment()
                                )
                            } else {
                                val verifyLoginResponse =
                                    gson.fromJson(jsonResponse, VerifyLoginResponse::class.java)

                                // Keeps licensePlate and mobileNo from the old record. The third
                                // positional argument takes the refresh response's message.
                                val userData = UserData(
                                    LicensePlate = userData.LicensePlate,
                                    MobileNo = userData.MobileNo,
                                    verifyLoginResponse.Message
                                )

                                Log.i(
                                    "dev-debug",
                                    "access token refreshed"
                                )

                                val jsonString: String = Gson().toJson(userData)

                                // Written under the same "userData" key that fetchUser reads, so
                                // the next resume refreshes from this record.
                                ObjectStorageManager.deleteObject(context, "userData")
                                ObjectStorageManager.saveObject(
                                    context,
                                    JSONObject(jsonString),
                                    "userData"
                                )
                                try {
                                    Constants.mainClick = Constants.HOME
                                    // Removing splashFragment from the back stack stops Back from
                                    // returning here and refreshing again.
                                    val navOptions = navOptions {
                                        popUpTo(R.id.splashFragment) {
                                            inclusive = true
                                        }
                                    }
                                    findNavController().navigate(
                                        SplashFragmentDirections.actionSplashFragmentToDetailsFragment(),
                                        navOptions
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } ?: run {
                            // navigate to register response is empty
                            if (isAdded) findNavController().navigate(
                                SplashFragmentDirections.actionSplashFragmentToRegisterFragment()
                            )
                        }
                    }

                    // The stored user is not deleted here, so a later resume retries the refresh.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e("MainActivity", "Request failed", t)
                        // navigate to register api call failure
                        if (isAdded) findNavController().navigate(
                            SplashFragmentDirections.actionSplashFragmentToRegisterFragment()
                        )
                    }
                })
            } else {
                findNavController().navigate(
                    SplashFragmentDirections.actionSplashFragmentToRegisterFragment()
                )
            }

        } catch (e: Exception) {
            // Covers failures such as stored data that does not parse as UserData. These are
            // logged, and the user registers again.
            Log.i("dev-debug", "unable to load user from storage: " + e.toString())
            findNavController().navigate(
                SplashFragmentDirections.actionSplashFragmentToRegisterFragment()
            )
        }
    }

    private fun showError(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.error))
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss() // Dismiss the dialog when the user clicks OK
        }
        val dialog = builder.create()
        dialog.show()
    }
}
