package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Asks for the data privacy documents in force; the body is an empty object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MatchDataPrivacyDocsRequest
