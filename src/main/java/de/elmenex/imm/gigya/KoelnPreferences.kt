package de.elmenex.imm.gigya

import java.util.Date

/**
 * The account's consent statements, keyed by statement id: privacy statements and terms.
 */
class KoelnPreferences {
    var privacy: Map<String, Consent>? = null
    var terms: Map<String, Consent>? = null

    /**
     * One consent: its localized texts and links (keys such as "nameDe", "urlEn"), the date the
     * document is in effect from and the date the user consented.
     */
    class Consent {
        var value: Map<String, String>? = null
        var toDate: Date? = null
        var lastConsentDate: Date? = null
    }
}
