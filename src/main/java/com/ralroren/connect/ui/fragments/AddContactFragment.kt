/*
 * Lets the user set a name and phone number for one entry of a contact list passed in the fragment
 * arguments, then sends the whole list to the server. The number is typed or imported from the
 * device contacts. READ_CONTACTS is requested when the view is created and again from the import
 * button, and a grant opens the picker. A picked contact's first phone number is normalised to
 * local Israeli form and put in the phone field. On save, the name and number are validated, the
 * entry whose contact_order matches "contactOrder" is replaced, and the request is retried once
 * after a token refresh.
 */
package com.ralroren.connect.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context.VIBRATOR_SERVICE
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentAddContactBinding
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.Contact
import com.ralroren.connect.network.Phonebook
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.google.gson.Gson
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import kotlinx.coroutines.launch

class AddContactFragment : Fragment() {
    private lateinit var binding: FragmentAddContactBinding
    /**
     * Created in saveClicked just before the network call, so it must not be touched before a
     * save. It is dismissed on each exit path of the request coroutine.
     */
    lateinit var hud: KProgressHUD

    /**
     * The picker returns null when the user cancels, and that case is ignored.
     */
    private val contactPickerLauncher = registerForActivityResult(ActivityResultContracts.PickContact()) { contactUri ->
        contactUri?.let { extractPhoneNumber(it) }
    }

    /**
     * A grant opens the picker right away, whether the request came from the startup check or from
     * the import button.
     */
    private val permissionLauncher = registerForActivityResult( ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            contactPickerLauncher.launch(null)
        } else {
            Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddContactBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        // Asks for the permission only when it is missing. If the user grants it here, the
        // permission callback opens the picker without a tap.
        checkPermissionsAndRequestContact()
    }
    private fun setupListeners() {
        binding.ivBack.setOnClickListener {

            findNavController().popBackStack()

        }
        // The picker's phone lookup needs READ_CONTACTS, so without it the permission is asked
        // for first and its callback opens the picker.
        binding.btnImportContact.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                contactPickerLauncher.launch(null)
            } else {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
        binding.btnSaveContact.setOnClickListener {
            saveClicked()
        }
    }

    private fun saveClicked() {
        // A missing "contactOrder" falls back to 0. Elements of "contactList" that are not Contact
        // become null through the as? cast.
        var contactNumber = arguments?.getInt("contactOrder") ?: 0
        var contactList = arguments?.getParcelableArray("contactList")?.map { it as? Contact }?.toList()
        var newContactName = binding.etContactName.text!!.toString()
        var newPhoneNumber = binding.etContactPhone.text!!.toString()
        // A null result becomes the string "null", which then fails the pattern check below. For
        // example, "+972 52-123-4567" becomes "0521234567".
        newPhoneNumber = transformIsraeliPhoneNumber(newPhoneNumber).toString()

        // The name must be 1 to 10 characters long.
        if (newContactName.length > 10 || newContactName.isEmpty()) {
            showError(getString(R.string.invalid_contact_name_field))
            return
        }

        if (newPhoneNumber.isEmpty() || !isIsraeliPhoneNumber(newPhoneNumber)) {
            showError(getString(R.string.invalid_phone_field))
            return
        }



        // Requires the "contactList" argument. If no entry has the given order, the list is sent
        // unchanged.
        val updatedList = updateContactList(contactList!!, contactNumber, newPhoneNumber, newContactName).toMutableList()

        hud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f).show()

        // The access token comes from the user data JSON saved under "userData" and is sent as a
        // Bearer header.
        val userDataJson = ObjectStorageManager.retrieveObject(context, "userData")
        var userData = Gson().fromJson(userDataJson.toString(), UserData::class.java)
        var authToken = "Bearer " + userData.Tokens.access
        // The completion handler dismisses the HUD again once the coroutine ends, whether it
        // finished, returned early or threw.
        lifecycleScope.launch {
            var request = Phonebook(updatedList)
            // On a false result the tokens are refreshed and the stored user data is read again,
            // so the single retry uses whatever token is stored after the refresh. A second
            // failure shows the error dialog and leaves the screen open.
            var success = ServerRequests().updateVehiclePhonebook(authToken, request)
            if(!success){
                ServerRequests().refreshTokens(requireContext())
                val userDataJson = ObjectStorageManager.retrieveObject(context, "userData")
                var userData = Gson().fromJson(userDataJson.toString(), UserData::class.java)
                var authToken = "Bearer " + userData.Tokens.access
                success = ServerRequests().updateVehiclePhonebook(authToken, request)
                if(!success){
                    hud.dismiss()
                    showError(getString(R.string.error_device_not_responding))
                    return@launch
                }
            }
            hud.dismiss()
            activity?.runOnUiThread {
                findNavController().popBackStack()
            }
        }.invokeOnCompletion { hud.dismiss() }

    }

    private fun isIsraeliPhoneNumber(phoneNumber: String): Boolean {
        // Israeli landline or mobile number, local or +972 form
        val pattern = "^(\\+972|0)(2|3|4|8|9|5[0-9])[0-9]{7}$".toRegex()
        // Only the local form can reach this check, because saveClicked converts +972 first. It
        // accepts a 0, then one of 2, 3, 4, 8, 9 or 5 followed by any digit, then exactly seven
        // digits. For example, "0521234567" has 10 characters and "031234567" has 9.
        return pattern.matches(phoneNumber)
    }

    private fun checkPermissionsAndRequestContact() {
        when {
            // With the permission already held nothing happens, and the picker opens only from the
            // import button.
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED -> {
            }

            else -> {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }


    @SuppressLint("Range")
    private fun extractPhoneNumber(contactUri: Uri) {
        // The _ID read from the picked contact URI is used below as CONTACT_ID to find that
        // contact's phone rows. The display name column is only checked for presence.
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        val cursor: Cursor? = requireContext().contentResolver.query(contactUri, projection, null, null, null)

        cursor?.use {
            if (it.moveToFirst()) {
                val idIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                val nameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                if (idIndex >= 0 && nameIndex >= 0) {
                    val contactId = it.getString(idIndex)
                    val phoneCursor: Cursor? = requireContext().contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId), null)

                    phoneCursor?.use { pc ->
                        val phoneIndex = pc.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        // Only the first phone row is used. A missing column or an empty result
                        // shows the invalid-phone toast.
                        if (phoneIndex >= 0 && pc.moveToFirst()) {
                            val phoneNumber = pc.getString(phoneIndex)
                            val transformedPhoneNumber = transformIsraeliPhoneNumber(phoneNumber)
                            if(transformedPhoneNumber != null){
                                // The phone field and the vibration are updated through
                                // runOnUiThread.
                                requireActivity().runOnUiThread {
                                    // Set the formatted phone number to the EditText
                                    binding.etContactPhone.setText(transformedPhoneNumber)
                                    vibratePhone()
                                }
                            }
                            else{
                                Toast.makeText(requireContext(), getString(R.string.invalid_phone_field), Toast.LENGTH_SHORT).show()
                            }

                        }
                        else{
                            Toast.makeText(requireContext(), getString(R.string.invalid_phone_field), Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.invalid_phone_field), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun vibratePhone(){
        // Short haptic feedback
        val vibrator = requireContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
        // A one-shot vibration of 100 ms at the default amplitude confirms that the field was
        // filled.
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)) // Vibrate for 100 milliseconds
    }

    private fun transformIsraeliPhoneNumber(phoneNumber: String): String? {
        // Removes everything except digits and '+', so "+972 (52) 123-4567" becomes
        // "+972521234567". The branch below then turns it into "0521234567".
        var digitsOnly = phoneNumber.replace("[^0-9+]".toRegex(), "")

        if (digitsOnly.startsWith("+972")) {
            digitsOnly = "0" + digitsOnly.substring(4) // Remove the international code
        }

        // The accepted prefixes match the area digits in isIsraeliPhoneNumber. Length is not
        // checked here, so a number filled in by the picker is only fully checked when saving.
        val transformedPhoneNumber = when {
            digitsOnly.startsWith("05") -> digitsOnly
            digitsOnly.startsWith("02") -> digitsOnly
            digitsOnly.startsWith("03") -> digitsOnly
            digitsOnly.startsWith("04") -> digitsOnly
            digitsOnly.startsWith("08") -> digitsOnly
            digitsOnly.startsWith("09") -> digitsOnly
            else -> {
                return null
            }
        }

        return transformedPhoneNumber
    }

    /**
     * copy keeps every other field of the matched entry. A null entry throws through the !!
     * operator.
     */
    private fun updateContactList(contactList: List<Contact?>, contactNumber: Int, newPhoneNumber: String, newContactName: String): List<Contact> {
        return contactList.map { contact ->
            if (contact!!.contact_order == contactNumber) {
                contact.copy(name = newContactName, phoneNumber = newPhoneNumber)
            } else {
                contact
            }
        }
    }

    fun showError(message: String) {
        // Shows a modal dialog with the localized error title and an OK button that only closes
        // it.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.error))
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }


}
