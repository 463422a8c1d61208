package de.elmenex.messeapp.core.match.data

/**
 * One chosen option of the user's answer to a profile question, with the text typed for it.
 */
data class UserAnswer(
    val userQuestionId: String = "",
    val userAnswerOptionId: String? = null,
    val value: String? = null,
)
