/*
 * Lists the kinds of content that session entries and entity lookups are keyed by.
 */
package app.content;

public enum ContentType {
    CATEGORY,
    CUSTOM_ENTITY,
    PRODUCT,
    ARTICLE,
    EDITION,
    EXHIBITOR,
    NEWS_ITEM,
    TRADEMARK,
    EVENT_DATE,
    EVENT,
    PROMOTION,
    SERIES_OF_TOPICS_USER,
    PERSON,
    JOB_OFFER,
}
