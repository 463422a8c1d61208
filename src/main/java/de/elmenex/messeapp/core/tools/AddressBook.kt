/*
 * Reads the device's contacts in one query over ContactsContract.Data rows of four MIME types,
 * optionally filtered by display name. The rows are folded into one Contact per contact id, in the
 * order each id first appears in the cursor sorted by display name.
 */
package de.elmenex.messeapp.core.tools

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName

/** The device's address book, read for the networking list (needs the contacts permission). */
object AddressBook {

    /**
     * Filled row by row from the cursor; a field stays null when the contact has no row of that
     * kind.
     */
    class Contact(val id: String) {
        var firstName: String? = null
        var lastName: String? = null
        var company: String? = null
        var photoUri: Uri? = null
        /** (label, address) pairs; the label is the entry's type as the address book names it. */
        val emailAddresses = mutableListOf<Pair<String, String>>()
        /** (label, number) pairs. */
        val phoneNumbers = mutableListOf<Pair<String, String>>()
    }

    /**
     * The contacts whose display name contains the search term (all with a blank term), in the
     * address book's order, each with its name, company, photo, mail addresses and phone numbers.
     */
    fun loadContacts(context: Context, searchTerm: String?): List<Contact> {
        val mimeTypes = listOf(StructuredName.CONTENT_ITEM_TYPE, Organization.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE)
        // One placeholder for each entry in mimeTypes; adding a type needs one more "?".
        var selection = ContactsContract.Data.MIMETYPE + " IN (?, ?, ?, ?)"
        val args = mimeTypes.toMutableList()
        if (!searchTerm.isNullOrBlank()) {
            selection += " AND " + ContactsContract.Data.DISPLAY_NAME + " LIKE ?"
            // Wildcards on both sides match the term anywhere, so "ann" finds "Joanna". A % or _
            // typed in the term also acts as a wildcard.
            args += "%" + searchTerm.trim() + "%"
        }
        // Read by index below: 0 contact id, 1 MIME type, 2 photo, 3 DATA1, 4 DATA2, 5 DATA3.
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.PHOTO_URI,
            ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3
        )
        // Insertion order keeps each contact where it first appears in the sorted cursor.
        val contacts = LinkedHashMap<String, Contact>()
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, projection, selection, args.toTypedArray(),
            ContactsContract.Data.DISPLAY_NAME + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a contact id are skipped.
                val id = cursor.getString(0) ?: continue
                val contact = contacts.getOrPut(id) { Contact(id) }
                // Any row may carry the photo; a later non-null one replaces an earlier one.
                cursor.getString(2)?.let { contact.photoUri = Uri.parse(it) }
                when (cursor.getString(1)) {
                    StructuredName.CONTENT_ITEM_TYPE -> {
                        // For name rows DATA2 is the given name and DATA3 the family name; a later
                        // name row of the same contact overwrites both.
                        contact.firstName = cursor.getString(4)
                        contact.lastName = cursor.getString(5)
                    }
                    Organization.CONTENT_ITEM_TYPE -> contact.company = cursor.getString(3)
                    Email.CONTENT_ITEM_TYPE -> cursor.getString(3)?.let {
                        // DATA2 holds the type code and DATA3 the custom label, which getTypeLabel
                        // uses for the custom type.
                        val label = Email.getTypeLabel(context.resources, cursor.getInt(4), cursor.getString(5))
                        contact.emailAddresses += Pair(label.toString(), it)
                    }
                    Phone.CONTENT_ITEM_TYPE -> cursor.getString(3)?.let {
                        val label = Phone.getTypeLabel(context.resources, cursor.getInt(4), cursor.getString(5))
                        contact.phoneNumbers += Pair(label.toString(), it)
                    }
                }
            }
        }
        return contacts.values.toList()
    }
}
