package de.elmenex.messeapp.core.update.json

/**
 * Body of a ticket-guard unlock: the digest of the scanned or typed unlock code.
 */
class UnlockSyviRiaRequest(var guardCode: String)
