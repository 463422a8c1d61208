package style

/** Look of the drawer entries: colours, icon size and spacing in dp, corner radius of the selection in px. */
class DrawerStyle {
    var backgroundColor: Int = 0
        private set
    var textColor: Int? = null
        private set
    var avatarSize: Int = 24
        private set
    var spacing: Int = 0
        private set
    var cornerRadius: Float = 0f
        private set

    fun setBackgroundColor(color: Int): DrawerStyle = apply { backgroundColor = color }

    fun setTextColor(color: Int): DrawerStyle = apply { textColor = color }

    fun setAvatarSize(sizeDp: Int): DrawerStyle = apply { avatarSize = sizeDp }

    fun setSpacing(spacingDp: Int): DrawerStyle = apply { spacing = spacingDp }

    fun setCornerRadius(radiusPx: Int): DrawerStyle = apply { cornerRadius = radiusPx.toFloat() }
}
