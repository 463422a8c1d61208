package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The answer to a logout or profile deletion; only its status code is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MatchLogoutResponse
