package events

/**
 * Posted after the contacts app returned to a detail page: contactLookupKey is the contact saved or
 * picked there, null when the page should only check that its stored contact still exists.
 */
class ContactDataChangedEvent(val pageId: String?, val contactLookupKey: String?)
