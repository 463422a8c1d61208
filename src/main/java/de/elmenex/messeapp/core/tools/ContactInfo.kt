package de.elmenex.messeapp.core.tools

/** The data a detail page offers for a new address-book contact. */
class ContactInfo {
    var name: String? = null
    var company: String? = null
    var address: String? = null
    var email: String? = null
    var phone: String? = null
    var website: String? = null
}
