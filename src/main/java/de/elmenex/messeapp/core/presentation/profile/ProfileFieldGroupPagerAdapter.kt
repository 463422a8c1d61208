package de.elmenex.messeapp.core.presentation.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editprofile.FieldGroup
import editprofile.ContactFragment
import editprofile.EditUserProfileContactFragment
import editprofile.EditUserProfileSocialsFragment
import editprofile.ProfileFragment
import editprofile.SettingsFragment

/**
 * The pages of the profile form, one per [FieldGroup] in the order given: basic info, contact,
 * interests, social networks and user questions.
 */
class ProfileFieldGroupPagerAdapter(fragment: Fragment, private val groups: List<FieldGroup>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = groups.size

    override fun createFragment(position: Int): Fragment = when (groups[position]) {
        is FieldGroup.ProfileFields -> ProfileFragment.newInstance()
        is FieldGroup.ContactFields -> EditUserProfileContactFragment.newInstance()
        is FieldGroup.AddressFields -> ContactFragment.newInstance()
        is FieldGroup.BillingFields -> EditUserProfileSocialsFragment.newInstance()
        is FieldGroup.CompanyFields -> SettingsFragment.newInstance()
    }
}
