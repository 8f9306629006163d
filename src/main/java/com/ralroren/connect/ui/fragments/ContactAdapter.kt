/*
 * Shows a mutable list of Contact slots, filling in either the name and phone or the empty-slot
 * text, and hands the tapped contact to onClick. updateList replaces the contents of the list
 * given to the constructor in place and then redraws every row.
 */
package com.ralroren.connect.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralroren.connect.R
import com.ralroren.connect.databinding.ContactItemBinding
import com.ralroren.connect.network.Contact

/**
 * The vehicle's phonebook slots; a slot with no number shows as empty. A tap hands the slot's
 * contact to onClick.
 */
class ContactAdapter(
    private val contactList: MutableList<Contact>,
    private val onClick: (Contact) -> Unit
) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contactList[position]
        with(holder.binding) {
            // Only an empty number marks a slot as empty, so a contact with a name but no number
            // still shows the empty-slot text. The phone text is cleared here so that a recycled
            // row keeps no old number.
            if (contact.phoneNumber.isEmpty()) {
                tvContactName.setText(R.string.empty_slot)
                tvContactPhone.text = ""
            } else {
                tvContactName.text = contact.name
                tvContactPhone.text = contact.phoneNumber
            }
        }
        holder.itemView.setOnClickListener { onClick(contact) }
    }

    override fun getItemCount(): Int = contactList.size

    fun updateList(newList: List<Contact>) {
        contactList.clear()
        contactList.addAll(newList)
        notifyDataSetChanged()
    }
}
