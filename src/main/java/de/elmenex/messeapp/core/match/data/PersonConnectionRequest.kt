package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * A connection action on another person (request, accept, ignore, cancel, instant connect).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class PersonConnectionRequest {
    var action: String? = null
    var message: String? = null
    var permissionToken: String? = null
}
