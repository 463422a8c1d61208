/*
 * Models the profile form's fields as a closed set of kinds. Each kind wraps a FieldSetting whose
 * hidden and required flags the base class reads. The list fields Interests and Languages also
 * expose the setting's Limit, where Base means unbounded and Max carries a count. The social
 * network kinds share the SocialProvider subtype so they can be handled as one group.
 */
package app.editprofile

/**
 * One field of the profile form, configured by its [FieldSetting]; a [FieldGroup] (one page) lists
 * them in the order they are shown.
 */
sealed class FieldKind(private val setting: FieldSetting) {

    /**
     * Read from the setting on each access; the setting is a val, so the value stays the same for
     * the life of the kind.
     */
    val isRequired: Boolean get() = setting.isRequired

    val isHidden: Boolean get() = setting.isHidden

    /** The bound of a list field. */
    object Limit {
        /** No bound. */
        open class Base {
            /**
             * A max of 0 stands for no bound. Max overrides it with its count, so Max(3).max is 3.
             */
            open val max: Int get() = 0
        }

        class Max(val count: Int) : Base() {
            override val max: Int get() = count
        }
    }

    /**
     * Each kind defaults to FieldSetting(), which gives a shown, optional field with no limit.
     */
    class Header(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class Logo(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class FirstName(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class LastName(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class Position(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class Company(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class Infotext(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class Questions(setting: FieldSetting = FieldSetting()) : FieldKind(setting)

    /**
     * Only Interests and Languages copy the setting's limit. Every other kind leaves it unread.
     */
    class Interests(setting: FieldSetting = FieldSetting()) : FieldKind(setting) {
        val limit: Limit.Base = setting.limit
    }

    class Languages(setting: FieldSetting = FieldSetting()) : FieldKind(setting) {
        val limit: Limit.Base = setting.limit
    }

    // contact and address
    class Phone(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class AreaCode(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class Address(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class City(setting: FieldSetting = FieldSetting()) : FieldKind(setting)
    class CountryCode(setting: FieldSetting = FieldSetting()) : FieldKind(setting)

    /** A social network entry of the profile. */
    sealed class SocialProvider(setting: FieldSetting) : FieldKind(setting)

    /**
     * Extending SocialProvider rather than FieldKind directly lets a when on SocialProvider match
     * all seven social entries at once.
     */
    class FacebookProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
    class VkProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
    class MessengerProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
    class XProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
    class YoutubeProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
    class PinterestProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
    class InstagramProvider(setting: FieldSetting = FieldSetting()) : SocialProvider(setting)
}
