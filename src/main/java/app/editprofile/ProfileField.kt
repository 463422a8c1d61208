package app.editprofile

/**
 * A shown field of a profile page: its kind, whether it is marked as incomplete ([hidden]), the
 * unanswered question ids of a questions field, and whether it can be edited.
 */
data class ProfileField(
    val kind: FieldKind,
    val hidden: Boolean = false,
    val invalidQuestionIds: List<String> = emptyList(),
    val enabled: Boolean = true,
)
