/*
 * Names the kind of a chat Conversation, one of five values.
 */
package de.elmenex.messeapp.core.business.domain.model.appsync

enum class ConversationType { PRIVATE, GROUP, PUBLIC, CALENDARENTRY, CALL }
