package com.ralroren.connect

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralroren.connect.host.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The vehicle's phonebook and adding a contact. */
class PhonebookTest : AppTestSupport() {
    /** The device's contacts: one person with one number. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * A phone-number query returns a row only when its single selection argument is the
         * contact id "7". Any other query returns one row, id "7" and name "Noa", under the
         * requested columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString()))
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { if (args?.single() == "7") addRow(arrayOf("+972 54-765-4321")) }
            else MatrixCursor(projection).apply { addRow(arrayOf("7", "Noa")) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Exactly one entry must have this contact_order; single throws on none or on several.
     */
    private fun slot(order: Int) = backend.phonebook.map { it.asJsonObject }.single { it["contact_order"].asInt == order }

    private fun openPhonebook(contactsAllowed: Boolean = true): RecyclerView {
        launchSignedIn()
        if (contactsAllowed) shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        activity.findViewById<View>(R.id.tab_settings).performClick()
        waitForScreen("SettingsFragment")
        activity.findViewById<View>(R.id.phonebook_lay).performClick()
        waitForScreen("PhonebookFragment")
        val list = activity.findViewById<RecyclerView>(R.id.contact_recycler_view)
        // The wait passes once the list holds the five slots, filled or empty.
        assertTrue(settle { list.adapter?.itemCount == 5 })
        return list
    }

    private fun save(name: String, phone: String) {
        activity.findViewById<EditText>(R.id.et_contact_name).setText(name)
        activity.findViewById<EditText>(R.id.et_contact_phone).setText(phone)
        activity.findViewById<View>(R.id.btn_save_contact).performClick()
    }

    @Test
    fun filledSlotIsDeletedAfterConfirmation() {
        val list = openPhonebook()
        assertEquals("Dana", boundRow(list, 0).findViewById<TextView>(R.id.tv_contact_name).text.toString())
        // Tapping a filled slot asks for confirmation. The positive button clears it on the
        // server, leaving a null phone_number, and the row then shows the empty-slot text while
        // slot 3 keeps its number.
        boundRow(list, 0).performClick()
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(settle { slot(1)["phone_number"].isJsonNull })
        assertTrue(settle { boundRow(list, 0).findViewById<TextView>(R.id.tv_contact_name).text == activity.getString(R.string.empty_slot) })
        assertEquals("036667777", slot(3)["phone_number"].asString)
    }

    @Test
    fun emptySlotAddsContactImportedFromDevice() {
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        val list = openPhonebook()
        boundRow(list, 1).performClick()
        waitForScreen("AddContactFragment")

        activity.findViewById<View>(R.id.btn_import_contact).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The contact's number comes back as "+972 54-765-4321" and must reach the field as
        // "0547654321": the +972 code becomes a leading 0, and the spaces and dashes are dropped.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")))
        assertTrue(settle { activity.findViewById<EditText>(R.id.et_contact_phone).text.toString() == "0547654321" })

        save("Noa", activity.findViewById<EditText>(R.id.et_contact_phone).text.toString())
        waitForScreen("PhonebookFragment")
        assertEquals("0547654321", slot(2)["phone_number"].asString)
        val shown = activity.findViewById<RecyclerView>(R.id.contact_recycler_view)
        // After saving, the list is looked up again and read until row 1 shows the saved name,
        // with slot 2 holding the saved number.
        assertTrue(settle { shown.adapter?.itemCount == 5 && boundRow(shown, 1).findViewById<TextView>(R.id.tv_contact_name).text == "Noa" })
    }

    @Test
    fun importAsksForContactsPermissionBeforePicking() {
        val list = openPhonebook(contactsAllowed = false)
        boundRow(list, 1).performClick()
        waitForScreen("AddContactFragment")
        // Answers the system permission request with the given result, in the extras format that
        // the activity result permission contract reads.
        fun answer(result: Int) {
            val asked = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.action)
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_CONTACTS))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
        // A denial starts no pick. Tapping import again asks once more, and the pick intent starts
        // only after the grant.
        answer(PackageManager.PERMISSION_DENIED)
        activity.findViewById<View>(R.id.btn_import_contact).performClick()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun addContactChecksNameAndIsraeliPhone() {
        val list = openPhonebook()
        boundRow(list, 3).performClick()
        waitForScreen("AddContactFragment")
        val badName = activity.getString(R.string.invalid_contact_name_field)
        val badPhone = activity.getString(R.string.invalid_phone_field)
        // The name and phone form the assertion message, so a failure names its case. Each dialog
        // is dismissed so the next dialogMessage waits for a new one; the eleven-letter name is
        // refused.
        for ((name, phone, message) in listOf(
            Triple("", "0521234567", badName),
            Triple("Elevenchars", "0521234567", badName),
            Triple("Avi", "0721234567", badPhone), // no such prefix
            Triple("Avi", "05212345", badPhone), // too short
            Triple("Avi", "0211234567", badPhone) // a landline has nine digits
        )) {
            save(name, phone)
            assertEquals("$name $phone", message, dialogMessage())
            ShadowDialog.getLatestDialog().dismiss()
        }
        // A landline in international form is accepted and stored as its nine local digits,
        // 021234567.
        save("Avi", "+972 2-123-4567")
        waitForScreen("PhonebookFragment")
        assertEquals("021234567", slot(4)["phone_number"].asString)
        assertEquals("Avi", slot(4)["name"].asString)
    }
}
