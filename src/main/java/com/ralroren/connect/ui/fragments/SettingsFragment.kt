/*
 * Lets a signed-in user turn push notifications on or off, allow them to bypass Do Not Disturb,
 * open other screens, log out or delete the account. Switch states live in a private
 * SharedPreferences file, and the stored "userData" object supplies the bearer access token sent
 * with every server call. Toggling push is a chain of steps: first the Firebase installation id,
 * then the FCM token when enabling, then ServerRequests.setPushToken inside a coroutine. The
 * preference is written only when the server returns true, and every failure puts the switch back
 * and shows an error dialog. Logout and account deletion both remove the stored user and move to
 * the register screen with the back stack cleared.
 */
package com.ralroren.connect.ui.fragments

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentSettingsBinding
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.ralroren.connect.utils.Constants
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import io.github.rupinderjeet.kprogresshud.KProgressHUD

import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    /**
     * Set in onCreateView before inIt runs; every listener below reads it, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding : FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = FragmentSettingsBinding.inflate(inflater)

        // Wiring happens each time the view is created, so preferences and the stored user are
        // read fresh on every return to this screen.
        inIt()

        return mBinding.root
    }

    private fun inIt() {

        // logOut and deleteAccount use the same file name and keys; both keys default to false, so
        // a fresh install shows both switches off.
        val prefs = requireContext().getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("pushNotifications", false)
        val bypassEnabled = prefs.getBoolean("bypassEnabled", false)
        val storedUser = ObjectStorageManager.retrieveObject(context, "userData")
        // The stored object is turned into a string and parsed by Gson, so a user must already be
        // stored. The token is read once here, and every push toggle during this view's life sends
        // the token captured at creation.
        val userObject : UserData = Gson().fromJson(storedUser.toString(), UserData::class.java)
        val accessToken = "Bearer ${userObject.Tokens.access}"

        mBinding.pushNotificationSwitch.isChecked = enabled

        // The bypass switch and its row are only set up when push is on; otherwise they keep the
        // state they were inflated with.
        if (enabled) {
            mBinding.pushNotificationBypassSwitch.isChecked = bypassEnabled
            mBinding.notificationBypassLay.visibility = View.VISIBLE
        }

        mBinding.pushNotificationSwitch.setOnClickListener {

            // The HUD cannot be cancelled, so every success and failure branch below dismisses it;
            // a branch that skipped this would leave the screen dimmed and blocked.
            val dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show()

            val editor = prefs.edit()

            // The switch has already flipped by the time the click listener runs, so isChecked is
            // the state the user asked for, not the old one.
            if (mBinding.pushNotificationSwitch.isChecked) {

                // Enabling needs the installation id and the FCM token; the token is only
                // requested after the id succeeds, so the two run one after the other.
                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { idTask ->

                        if (idTask.isSuccessful) {

                            val id = idTask.result

                            FirebaseMessaging.getInstance().token
                                .addOnCompleteListener { task ->

                                    if (task.isSuccessful) {

                                        val token = task.result

                                        // setPushToken runs in the fragment's lifecycleScope, so
                                        // the request is cancelled if the fragment is destroyed
                                        // while it is pending.
                                        lifecycleScope.launch {

                                            val serverRequests = ServerRequests()

                                            val serverResponse =
                                                serverRequests.setPushToken(accessToken, token, id, requireContext())

                                            if (serverResponse) {

                                                // The permission prompt appears only after the
                                                // server has accepted the token; denying it does not
                                                // undo the saved preference.
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                                    requestNotificationPermission(requireActivity())
                                                }

                                                Log.d("FCM", "FCM Token set in server: $token")

                                                editor.putBoolean("pushNotifications", true)
                                                editor.apply()

                                                dialog.dismiss()

                                                // The disable path never clears bypassEnabled, so
                                                // turning push off and on again restores the user's
                                                // earlier bypass choice.
                                                mBinding.pushNotificationBypassSwitch.isChecked = prefs.getBoolean("bypassEnabled", false)
                                                mBinding.notificationBypassLay.visibility = View.VISIBLE

                                            } else {
                                                dialog.dismiss()
                                                Log.d("FCM", "FCM Token could not be set in server")
                                                // The switch already shows "on", so each failure
                                                // here sets it back to off and hides the bypass row
                                                // to match the unchanged preference.
                                                mBinding.pushNotificationSwitch.isChecked = false
                                                mBinding.notificationBypassLay.visibility = View.GONE
                                                showError(getString(R.string.error_unknown))
                                            }
                                        }

                                    } else {
                                        dialog.dismiss()
                                        Log.e("FCM", "Failed to get FCM token", task.exception)
                                        mBinding.pushNotificationSwitch.isChecked = false
                                        mBinding.notificationBypassLay.visibility = View.GONE
                                        showError(getString(R.string.error_unknown))
                                    }
                                }

                        } else {
                            dialog.dismiss()
                            idTask.exception?.printStackTrace()
                            mBinding.pushNotificationSwitch.isChecked = false
                            mBinding.notificationBypassLay.visibility = View.GONE
                            showError(getString(R.string.error_unknown))
                        }
                    }

            } else {

                // Disabling only needs the installation id; an empty string goes in place of the
                // FCM token for that id.
                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { task ->

                        if (task.isSuccessful) {

                            val id = task.result

                            lifecycleScope.launch {

                                val serverRequests = ServerRequests()

                                val serverResponse =
                                    serverRequests.setPushToken(accessToken, "", id, requireContext())

                                if (serverResponse) {

                                    dialog.dismiss()

                                    Log.d("FCM", "FCM Token set to nothing")

                                    editor.putBoolean("pushNotifications", false)
                                    editor.apply()

                                    // bypassEnabled is left as it is, so the switch still
                                    // remembers it when push is turned on again.
                                    mBinding.notificationBypassLay.visibility = View.GONE

                                } else {
                                    dialog.dismiss()
                                    Log.d("FCM", "FCM Token could not be set to nothing")
                                    // The server still holds the token, so the switch goes back to
                                    // on and the bypass row is shown again.
                                    mBinding.pushNotificationSwitch.isChecked = true
                                    mBinding.notificationBypassLay.visibility = View.VISIBLE
                                    showError(getString(R.string.error_unknown))
                                }
                            }

                        } else {
                            dialog.dismiss()
                            task.exception?.printStackTrace()
                            mBinding.pushNotificationSwitch.isChecked = true
                            mBinding.notificationBypassLay.visibility = View.VISIBLE
                            showError(getString(R.string.error_unknown))
                        }
                    }
            }
        }

        // Each navigation row catches any exception from building the action or navigating, logs
        // it at info level and does nothing else, so a tap that cannot navigate does not crash the
        // screen.
        mBinding.contactLay.setOnClickListener {
            try {

                val action = DetailsFragmentDirections.actionDetailsFragmentToContactFragment()

                findNavController().navigate(action)

            } catch (e: Exception) {
                Log.i(Constants.TAG, "onMapReady:: ${e.message}")
            }

        }

        mBinding.privacyLay.setOnClickListener {
            try {

                val action = DetailsFragmentDirections.actionDetailsFragmentToPrivacyFragment()

                findNavController().navigate(action)

            } catch (e: Exception) {
                Log.i(Constants.TAG, "onMapReady:: ${e.message}")
            }

        }

        mBinding.phonebookLay.setOnClickListener {

            try {

                val action = DetailsFragmentDirections.actionDetailsFragmentToPhonebookFragment()

                findNavController().navigate(action)

            } catch (e: Exception) {
                Log.i(Constants.TAG, "onMapReady:: ${e.message}")
            }
        }

        mBinding.aboutLay.setOnClickListener {
            try {

                val action = DetailsFragmentDirections.actionDetailsFragmentToAboutFragment()

                findNavController().navigate(action)

            } catch (e: Exception) {
                Log.i(Constants.TAG, "onMapReady:: ${e.message}")
            }

        }

        mBinding.logoutLay.setOnClickListener {
            logOut()
        }

        mBinding.deleteAccountLay.setOnClickListener {
            deleteAccount()
        }

        mBinding.versionLabel.text = "${getString(R.string.version)}: 1.6.2"

        // This switch only saves bypassEnabled; it never contacts the server.
        mBinding.pushNotificationBypassSwitch.setOnClickListener {

            val editor = prefs.edit()

            if (mBinding.pushNotificationBypassSwitch.isChecked) {

                val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Bypassing Do Not Disturb needs notification policy access; send the user to grant it first
                if (!notificationManager.isNotificationPolicyAccessGranted) {

                    // The switch is turned off again because access is not granted yet, and
                    // nothing is saved. After granting access in system settings, the user has to
                    // toggle it again.
                    mBinding.pushNotificationBypassSwitch.isChecked = false

                    val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                    // The intent is started from the context rather than an activity, so the
                    // system settings screen opens in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    requireContext().startActivity(intent)

                } else {
                    editor.putBoolean("bypassEnabled", true)
                    editor.apply()
                }


            } else {
                editor.putBoolean("bypassEnabled", false)
                editor.apply()
            }
        }
    }

    /**
     * Asks for confirmation, then clears local state right away. The server logout is sent in the
     * background and its result is not checked, so the user is signed out on the device even if
     * that call fails.
     */
    private fun logOut() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.log_out_question))
            .setTitle(getString(R.string.log_out))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes)
            ) { _, _ ->

                val storedUser = ObjectStorageManager.retrieveObject(context, "userData")
                // The tokens are copied out before deleteObject below runs, because that deletion
                // finishes while the installation id is still pending.
                val userObject: UserData = Gson().fromJson(storedUser.toString(), UserData::class.java)
                val accessToken = "Bearer ${userObject.Tokens.access}"
                val refreshToken = userObject.Tokens.refresh
                // The id arrives after this screen has left, so the server is told from the
                // activity's scope.
                val host = requireActivity()

                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { task ->

                        if (task.isSuccessful) {

                            val id = task.result

                            host.lifecycleScope.launch {

                                val serverRequests = ServerRequests()

                                // The boolean result of logout is not used, and the activity is
                                // passed as the context because the fragment may already be gone.
                                serverRequests.logout(accessToken, refreshToken, id, host)
                            }

                        } else {
                            task.exception?.printStackTrace()
                        }
                    }

                // Only pushNotifications is reset here; bypassEnabled stays stored, unlike in
                // deleteAccount.
                val prefs = requireContext().getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean("pushNotifications", false)
                editor.apply()

                ObjectStorageManager.deleteObject(requireContext(), "userData")

                // Popping the whole graph clears the back stack (splashFragment is gone from it
                // after a stored user's start). Back cannot return to signed-in screens after
                // reaching the register screen.
                val navOptions = navOptions {
                    popUpTo(R.id.nav_graph) {
                        inclusive = true
                    }
                }

                val action = DetailsFragmentDirections.actionDetailsFragmentToRegisterFragment()
                findNavController().navigate(action, navOptions)

            }.setNegativeButton(getString(R.string.no)) { _, _ ->

            }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    /**
     * Unlike logOut, local data is cleared only after the server confirms the deletion. On failure
     * the user stays signed in and sees an error.
     */
    private fun deleteAccount() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.delete_account_question))
            .setTitle(getString(R.string.delete_account))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes)
            ) { _, _ ->

                val storedUser = ObjectStorageManager.retrieveObject(context, "userData")
                val userObject: UserData = Gson().fromJson(storedUser.toString(), UserData::class.java)
                val accessToken = "Bearer ${userObject.Tokens.access}"
                val refreshToken = userObject.Tokens.refresh

                FirebaseInstallations.getInstance().id
                    .addOnCompleteListener { task ->

                        if (task.isSuccessful) {

                            val id = task.result

                            // The fragment's own scope is used here, so the request is dropped if
                            // the fragment is destroyed before the installation id arrives.
                            lifecycleScope.launch {

                                val serverRequests = ServerRequests()

                                val response = serverRequests.deleteAccount(accessToken, refreshToken, id, requireContext())

                                if (response) {

                                    // With activity null, meaning the fragment is detached, none
                                    // of the clean-up or navigation runs even though the server
                                    // already deleted the account.
                                    activity?.runOnUiThread {

                                        val prefs = requireContext().getSharedPreferences("CobraConnectSettings", Context.MODE_PRIVATE)
                                        val editor = prefs.edit()
                                        editor.putBoolean("pushNotifications", false)
                                        // Both keys are cleared, so the next account starts with
                                        // push and bypass off.
                                        editor.putBoolean("bypassEnabled", false)
                                        editor.apply()

                                        ObjectStorageManager.deleteObject(requireContext(), "userData")

                                        // This pops the whole graph inclusively, as in logOut, so
                                        // Back cannot reach the deleted account's screens.
                                        val navOptions = navOptions {
                                            popUpTo(R.id.nav_graph) {
                                                inclusive = true
                                            }
                                        }

                                        val action = DetailsFragmentDirections.actionDetailsFragmentToRegisterFragment()
                                        findNavController().navigate(action, navOptions)
                                    }

                                } else {
                                    showError(getString(R.string.error_unknown))
                                }
                            }

                        } else {
                            task.exception?.printStackTrace()
                            // The error covers a failed installation id lookup; no request is sent
                            // and nothing local changes.
                            showError(getString(R.string.error_unknown))
                        }
                    }

            }.setNegativeButton(getString(R.string.no)) { _, _ ->

            }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    /**
     * Prompts only on API 33 and above, and only while POST_NOTIFICATIONS is not yet granted; the
     * result goes to the activity under request code 1001.
     */
    internal fun requestNotificationPermission(activity: Activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1001)
        }
    }

    /**
     * Shows a plain framework dialog with the given message and one OK button that just closes it;
     * the caller's state is not changed.
     */
    internal fun showError(message: String) {
        val builder = android.app.AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.error))
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
