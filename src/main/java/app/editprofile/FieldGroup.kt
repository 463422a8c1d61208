package app.editprofile

import de.elmenex.messeapp.core.StringIds

/**
 * Subclasses are plain classes, so as keys in fieldStatus they compare by identity, not by their
 * fields.
 */
sealed class FieldGroup(
    val type: Int,
    val fields: List<FieldKind>
) {
    class ProfileFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.profileFieldsLabel,
        fields = fields.toList()
    ) {
        constructor(
            firstNameSettings: FieldSetting,
            lastNameSettings: FieldSetting,
            titleSettings: FieldSetting,
            companyNameSettings: FieldSetting,
            infotextSettings: FieldSetting,
            languageSettings: FieldSetting,
            logoSettings: FieldSetting,
        ) : this(
            FieldKind.FirstName(firstNameSettings),
            FieldKind.LastName(lastNameSettings),
            FieldKind.Position(titleSettings),
            FieldKind.Company(companyNameSettings),
            FieldKind.Infotext(infotextSettings),
            FieldKind.Languages(languageSettings),
            FieldKind.Logo(logoSettings),
        )
    }
    class ContactFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.contactFieldsLabel,
        fields = fields.toList()
    ) {
        /** The phone number with its area code, then street, city and country. */
        constructor(
            phoneSettings: FieldSetting,
            areaCodeSettings: FieldSetting,
            streetSettings: FieldSetting,
            cityCodeSettings: FieldSetting,
            citySettings: FieldSetting,
        ) : this(
            FieldKind.Phone(phoneSettings),
            FieldKind.AreaCode(areaCodeSettings),
            FieldKind.Address(streetSettings),
            FieldKind.City(cityCodeSettings),
            FieldKind.CountryCode(citySettings),
        )
    }
    /**
     * The interests page: the group the view model keeps, with the questions page, when only
     * interests and user questions are edited.
     */
    class AddressFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.addressFieldsLabel,
        fields = fields.toList()
    ) {
        constructor(fieldSettings: FieldSetting) : this(FieldKind.Interests(fieldSettings))
    }
    /**
     * The social network page (EditUserProfileSocialsFragment shows this group): one entry per
     * provider, in the order the page lists them. The view model names the settings as below.
     */
    class BillingFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.billingFieldsLabel,
        fields = fields.toList()
    ) {
        constructor(
            billNameSettings: FieldSetting,
            street: FieldSetting,
            zip: FieldSetting,
            city: FieldSetting,
            country: FieldSetting,
            vat: FieldSetting,
            email: FieldSetting,
        ) : this(
            FieldKind.FacebookProvider(billNameSettings),
            FieldKind.VkProvider(street),
            FieldKind.MessengerProvider(zip),
            FieldKind.XProvider(city),
            FieldKind.YoutubeProvider(country),
            FieldKind.PinterestProvider(vat),
            FieldKind.InstagramProvider(email),
        )
    }
    /** The user questions page (see [AddressFields]). */
    class CompanyFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.companyFieldsLabel,
        fields = fields.toList()
    ) {
        constructor(fieldSettings: FieldSetting) : this(FieldKind.Questions(fieldSettings))
    }
}
