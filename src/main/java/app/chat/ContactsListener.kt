/*
 * Callback receiving a contact and its new checked state.
 */
package app.chat

import app.chat.model.SyncedContact as Contact

interface ContactsListener {
    fun onContactChecked(contact: Contact, isChecked: Boolean)
}
