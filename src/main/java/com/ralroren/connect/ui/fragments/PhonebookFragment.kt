/*
 * Loads a phonebook from the server into a list, and lets the user either fill an empty slot or
 * clear a filled one. On view creation, inIt builds a bearer token from the stored user data,
 * fetches the phonebook and binds a ContactAdapter to the list. Every server call that fails
 * triggers one token refresh and one retry before an error dialog appears. contactList is shared
 * by loading, clicking and deleting: a tap opens the add screen for an empty slot, or confirms and
 * then uploads the whole list with that slot blanked.
 */
package com.ralroren.connect.ui.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralroren.connect.R
import com.ralroren.connect.databinding.FragmentPhonebookBinding
import com.ralroren.connect.helpers.ObjectStorageManager
import com.ralroren.connect.network.Contact
import com.ralroren.connect.network.GetPhonebookMessage
import com.ralroren.connect.network.Phonebook
import com.ralroren.connect.network.ServerRequests
import com.ralroren.connect.network.UserData
import com.google.gson.Gson
import io.github.rupinderjeet.kprogresshud.KProgressHUD
import kotlinx.coroutines.launch

class PhonebookFragment : Fragment() {

    private lateinit var mBinding : FragmentPhonebookBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var contactAdapter: ContactAdapter
    private lateinit var hud : KProgressHUD
    /**
     * Assigned only once a phonebook has loaded; contactClicked and deleteContact read it, and
     * they are reached through adapter clicks, which exist only after the same assignment.
     */
    private lateinit var contactList : List<Contact>


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPhonebookBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inIt()
    }

    fun showError(message: String) {
        val alertDialogBuilder = AlertDialog.Builder(this.context)
        alertDialogBuilder.setTitle(this.getString(R.string.error))
        alertDialogBuilder.setMessage(message)

        alertDialogBuilder.setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
        }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun inIt() {
        mBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        mBinding.ivPlus.setOnClickListener {
        }

        // The HUD cannot be cancelled, so it blocks input until the load ends; each exit path
        // dismisses it, and invokeOnCompletion dismisses it again as a fallback.
        hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()

        val storedData = ObjectStorageManager.retrieveObject(context, "userData")
        // The stored object is turned into a string and parsed as UserData JSON; the access token
        // then gets a "Bearer " prefix.
        val userData = Gson().fromJson(storedData.toString(), UserData::class.java)
        // A var because the retry path replaces it with the refreshed token.
        var accessToken = "Bearer " + userData.Tokens.access

        lifecycleScope.launch {
            val phonebook = ServerRequests().getVehiclePhonebook(accessToken)
            // A null phonebook is the only failure signal here; any non-null list, even an empty
            // one, is shown.
            if (phonebook == null) {
                // The token may have expired: refresh it and retry once
                ServerRequests().refreshTokens(requireContext())
                // Re-reads storage after refreshTokens so the retry uses whatever token is stored
                // at that point, not the one captured above.
                val storedData = ObjectStorageManager.retrieveObject(context, "userData")
                val userData = Gson().fromJson(storedData.toString(), UserData::class.java)
                accessToken = "Bearer " + userData.Tokens.access

                val phonebookInTry = ServerRequests().getVehiclePhonebook(accessToken)
                if (phonebookInTry == null) {
                    hud.dismiss()
                    showError(getString(R.string.error_unknown))
                    return@launch
                }

                hud.dismiss()
                // activity?. skips binding entirely if the fragment is no longer attached to an
                // activity.
                activity?.runOnUiThread {
                    recyclerView = mBinding.contactRecyclerView
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    contactList = convertToContactList(phonebookInTry)
                    // The adapter gets its own mutable copy, so later reassignments of contactList
                    // reach it only through updateList.
                    contactAdapter = ContactAdapter(contactList.toMutableList(), ::contactClicked)
                    recyclerView.adapter = contactAdapter
                }
                return@launch
            }

            hud.dismiss()
            activity?.runOnUiThread {
                recyclerView = mBinding.contactRecyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                contactList = convertToContactList(phonebook)
                contactAdapter = ContactAdapter(contactList.toMutableList(), ::contactClicked)
                recyclerView.adapter = contactAdapter
            }
        }.invokeOnCompletion { hud.dismiss() }
    }

    /**
     * Keeps the server order and maps a null phone_number to "", which contactClicked reads as a
     * free slot; for example {name "A", phone_number null, contact_order 3} becomes Contact("A",
     * "", 3).
     */
    fun convertToContactList(phonebookResponse: List<GetPhonebookMessage>): List<Contact> {
        return phonebookResponse.map { message ->
            Contact(
                name = message.name,
                phoneNumber = message.phone_number ?: "",
                contact_order = message.contact_order
            )
        }
    }

    /**
     * Yes runs the callback before closing the dialog; Cancel only closes it.
     */
    private fun showDeleteDialog(context: Context, title: String, message: String, onYesClick: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.yes_delete_contact) { dialog, _ ->
                onYesClick()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun contactClicked(contact: Contact) {
        // An empty number marks a free slot, so the tap opens the add screen instead of offering a
        // delete.
        if (contact.phoneNumber.isEmpty()) {
            val bundle = Bundle()
            // The add screen receives the slot's order and the whole current list as a parcelable
            // array.
            bundle.putInt("contactOrder", contact.contact_order)
            bundle.putParcelableArray("contactList", contactList.toTypedArray())
            findNavController().navigate(R.id.action_phonebookFragment_to_addContactFragment, bundle)
        } else {
            showDeleteDialog(requireContext(), getString(R.string.delete_contact_title), getString(R.string.delete_contact_question)) {
                deleteContact(contact)
            }
        }
    }

    private fun deleteContact(contact: Contact) {
        hud = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()

        val storedData = ObjectStorageManager.retrieveObject(context, "userData")
        val userData = Gson().fromJson(storedData.toString(), UserData::class.java)
        var accessToken = "Bearer " + userData.Tokens.access

        lifecycleScope.launch {
            // A deleted contact keeps its slot, with empty name and number
            val updatedContactList = contactList.map { if (it.contact_order == contact.contact_order) Contact("", "", it.contact_order) else it }.toMutableList()

            // The full list is uploaded, not just the changed entry; deleting order 2 from orders
            // 1, 2, 3 sends [c1, Contact("", "", 2), c3].
            val phonebook = Phonebook(updatedContactList)
            // Returns a boolean; false leads to one token refresh and one retry with the same
            // list.
            var updateSuccessful = ServerRequests().updateVehiclePhonebook(accessToken, phonebook)

            if (!updateSuccessful) {
                // The token may have expired: refresh it and retry once
                ServerRequests().refreshTokens(requireContext())
                val storedData = ObjectStorageManager.retrieveObject(context, "userData")
                val userData = Gson().fromJson(storedData.toString(), UserData::class.java)
                accessToken = "Bearer " + userData.Tokens.access

                updateSuccessful = ServerRequests().updateVehiclePhonebook(accessToken, phonebook)
                if (!updateSuccessful) {
                    hud.dismiss()
                    // A second failure leaves contactList and the adapter unchanged.
                    showError(getString(R.string.error_device_not_responding))
                    return@launch
                }
            }

            hud.dismiss()
            activity?.runOnUiThread {
                // The local list is replaced only after the server accepts the update, so the
                // screen matches what was uploaded.
                contactList = updatedContactList
                contactAdapter.updateList(contactList)
            }
        }.invokeOnCompletion { hud.dismiss() }
    }
}
