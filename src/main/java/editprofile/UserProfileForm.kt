package editprofile

import app.editprofile.FieldSetting

/**
 * The profile form as the app configures it (AbstractAppSettings.userProfile, read through
 * app.editprofile.EditProfileSettingsProvider): one [FieldSetting] per field the edit pages can
 * show. By default every field is shown and only the names are required.
 */
open class UserProfileForm(
    val firstName: FieldSetting = FieldSetting(isRequired = true),
    val lastName: FieldSetting = FieldSetting(isRequired = true),
    val position: FieldSetting = FieldSetting(),
    val companyName: FieldSetting = FieldSetting(),
    val infotext: FieldSetting = FieldSetting(),
    val languages: FieldSetting = FieldSetting(),
    val photo: FieldSetting = FieldSetting(),
    val phone: FieldSetting = FieldSetting(),
    val areaCode: FieldSetting = FieldSetting(),
    val street: FieldSetting = FieldSetting(),
    val city: FieldSetting = FieldSetting(),
    val country: FieldSetting = FieldSetting(),
    // the interests and the user questions pages (FieldGroup.AddressFields / CompanyFields)
    val address: FieldSetting = FieldSetting(),
    val company: FieldSetting = FieldSetting(),
    // the social network entries (FieldGroup.BillingFields, in the socials page order)
    val billingName: FieldSetting = FieldSetting(),
    val billingStreet: FieldSetting = FieldSetting(),
    val billingZip: FieldSetting = FieldSetting(),
    val billingCity: FieldSetting = FieldSetting(),
    val billingCountry: FieldSetting = FieldSetting(),
    val vatId: FieldSetting = FieldSetting(),
    val billingEmail: FieldSetting = FieldSetting(),
)
