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
    )
    class ContactFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.contactFieldsLabel,
        fields = fields.toList()
    )
    class AddressFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.addressFieldsLabel,
        fields = fields.toList()
    )
    class BillingFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.billingFieldsLabel,
        fields = fields.toList()
    )
    class CompanyFields(vararg fields: FieldKind) : FieldGroup(
        type = StringIds.companyFieldsLabel,
        fields = fields.toList()
    )
}
