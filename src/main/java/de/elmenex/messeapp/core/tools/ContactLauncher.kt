package de.elmenex.messeapp.core.tools

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import androidx.fragment.app.Fragment

/** Opens the system's "new contact" screen filled with a detail page's contact data. */
object ContactLauncher {

    /** The result comes back to the fragment under requestCode. */
    @JvmStatic
    fun launch(fragment: Fragment, contact: ContactInfo, requestCode: Int) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
            putExtra(ContactsContract.Intents.Insert.COMPANY, contact.company)
            putExtra(ContactsContract.Intents.Insert.POSTAL, contact.address)
            putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
            putExtra(ContactsContract.Intents.Insert.PHONE, contact.phone)
            contact.website?.let { website ->
                // The insert screen takes a website only as a data row.
                val row = ContentValues().apply {
                    put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                    put(ContactsContract.CommonDataKinds.Website.URL, website)
                }
                putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(row))
            }
        }
        fragment.startActivityForResult(intent, requestCode)
    }
}
