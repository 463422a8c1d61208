/*
 * Lists the kinds of content entity and fixes their JSON names through Jackson's JsonProperty, so
 * the serialized names can differ from the constant names.
 */
package de.elmenex.messeapp.core.business.domain.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum EntityType {
    @JsonProperty("ORGANIZATION")
    ORGANIZATION,
    @JsonProperty("PRODUCT")
    PRODUCT,
    @JsonProperty("TRADEMARK")
    TRADEMARK,
    @JsonProperty("EVENT")
    EVENT,
    /**
     * Serialized without the underscore, as are JOB_OFFER's name and its JSON value.
     */
    @JsonProperty("EVENTDATE")
    EVENT_DATE,
    @JsonProperty("PERSON")
    PERSON,
    @JsonProperty("NEWS")
    NEWS,
    @JsonProperty("JOBOFFER")
    JOB_OFFER,
    /**
     * PROMOTION is read and written under the JSON value "COUPON".
     */
    @JsonProperty("COUPON")
    PROMOTION
}
