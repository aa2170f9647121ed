/*
 * Lists synced contacts and keeps their checked state in a companion map that is shared by every
 * adapter instance and read by ContactViewHolder. updateContacts replaces the list and adds an
 * unchecked entry only for contacts not yet in the map, so earlier choices survive. setAllChecked
 * rewrites every entry in the map, including contacts that are no longer listed.
 */
package app.chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.SyncedContact as Contact
import com.dorrimex.chat.R

class ContactsAdapter(private val contactsListener: ContactsListener) :
    RecyclerView.Adapter<ContactViewHolder>() {

    var contacts: List<Contact> = emptyList()
    companion object {
        // Checked state per contact, shared by all adapter instances
        val checkedStates = mutableMapOf<Contact, Boolean>()
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(contacts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.cht_item_phone_book_contact, parent, false)
        return ContactViewHolder(itemView).apply {
            listener = contactsListener
        }
    }

    fun setAllChecked(isChecked: Boolean) {
        // Only the values of existing keys change, so the map's key set is not altered while it is
        // being iterated.
        checkedStates.keys.forEach { contact ->
            checkedStates[contact] = isChecked
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateContacts(newContactsList: Set<Contact>) {
        // A Set input means no duplicate rows; the set's iteration order becomes the row order.
        contacts = newContactsList.toList()
        contacts.forEach { contact ->
            if (checkedStates[contact] == null) {
                checkedStates[contact] = false
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = contacts.size
}
