package app.editprofile

/**
 * How the app's settings configure one field of the profile form: shown or hidden, required or
 * optional, and for a list field its limit.
 */
data class FieldSetting(
    val isHidden: Boolean = false,
    val isRequired: Boolean = false,
    val limit: FieldKind.Limit.Base = FieldKind.Limit.Base(),
)
