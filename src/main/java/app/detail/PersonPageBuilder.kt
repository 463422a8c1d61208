/*
 * Creates a `PersonDetailPageItem` from the injected provider and points it at a person, a profile
 * found by `sotUserId`, or both. `build` requires at least one of the two ids. It passes each id
 * that is set to the page, the person id first.
 */
package app.detail

import app.pages.PageItemBuilder
import de.elmenex.messeapp.core.tools.PersonListItem
import javax.inject.Inject
import javax.inject.Provider

class PersonPageBuilder @Inject constructor(
    pageItemProvider: Provider<PersonDetailPageItem>
) :
    PageItemBuilder<PersonPageBuilder, PersonDetailPageItem>(pageItemProvider) {
    private var personId: String? = null
    private var sotUserId: String? = null

    /**
     * Throws `IllegalArgumentException` when both ids are null.
     */
    override fun build(): PersonDetailPageItem {
        require(
            !(personId == null && sotUserId == null)
        ) { "Either personId or sotUserId must be set" }
        val page = super.build()
        if (personId != null) {
            page.showPersonById(personId!!)
        }
        if (sotUserId != null) {
            page.showSotUserById(sotUserId!!)
        }
        return page
    }


    /**
     * Sets both ids from the merged item. Where the item has no person or no profile, the earlier
     * value is overwritten with null.
     */
    fun setMergedPerson(mergedPerson: PersonListItem): PersonPageBuilder {
        this.personId = mergedPerson.person?.id
        this.sotUserId = mergedPerson.matchProfile?.id
        return this
    }

    fun setPersonId(personId: String): PersonPageBuilder {
        this.personId = personId
        return this
    }


    fun setSotUserId(sotUserId: String): PersonPageBuilder {
        this.sotUserId = sotUserId
        return this
    }

}
