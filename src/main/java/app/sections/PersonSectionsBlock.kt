/*
 * Splits a list of person bindings into one titled section per person function, ordered by the
 * function's target name. Each group's persons become a PersonSectionData that also carries the
 * context name, list filter and subtitle function from the input. A group larger than
 * maxPersonsInline is shown as a summary section, and any other group as a list section capped at
 * the same number.
 */
package app.sections

import app.injection.TitledSection
import app.pagelist.PersonListBuilder
import app.persons.Person
import app.persons.PersonBinding
import app.persons.PersonFunction
import de.elmenex.messeapp.core.tools.PersonListItem

class PersonSectionsBlock(
    private val maxPersonsInline: Int = 5
) : SectionBlock.BlockRenderer<PersonSectionsBlock.PersonSectionsData>() {

    override fun buildItems(data: PersonSectionsData): List<TitledSection<out TitledSection.TitledViewHolder>> {
        val sections: MutableList<TitledSection<out TitledSection.TitledViewHolder>> = mutableListOf()

        // groupBy keeps the bindings' input order inside each group, so persons appear in that
        // order; an empty personBindings list produces an empty result.
        data
            .personBindings
            .groupBy { it.function }
            .toSortedMap(compareBy { it.targetName })
            .forEach { (personFunction: PersonFunction, bindings) ->
                val sectionData =
                    PersonSectionData(
                        sectionTitle = personFunction.targetName,
                        personSubtitleFunction = data.personSubtitleFunction,
                        personsListEntityFilter = data.personsListEntityTypeFilter,
                        personFunction = personFunction,
                        contextName = data.contextName,
                        persons = bindings.map { it.role }
                    )

                // Functions with more persons than fit inline get a summary section instead of a list
                val sectionToAdd =
                    if (bindings.size > maxPersonsInline) {
                        // With maxPersonsInline 5, a function with 6 bindings lands here, while
                        // one with exactly 5 gets the list section below.
                        PersonsSummarySection(titledSectionData = sectionData)
                    } else {
                        PersonsListSection(
                            maxVisibleItems = maxPersonsInline,
                            data = sectionData
                        )
                    }
                sections += sectionToAdd
            }

        return sections
    }

    data class PersonSectionsData(
        val personBindings: List<PersonBinding>,
        val contextName: String?,
        val personsListEntityTypeFilter: PersonListBuilder.() -> Unit,
        val personSubtitleFunction: ((PersonListItem) -> String)? = null
    ) : SectionData

    /**
     * Data for a single function's section; the defaults let it be built from just a title and
     * persons, as LinkedEntityBlock does for one person.
     */
    data class PersonSectionData(
        val sectionTitle: String,
        val persons: List<Person>,
        val personFunction: PersonFunction? = null,
        val contextName: String? = null,
        val personsListEntityFilter: (PersonListBuilder) -> Unit = {},
        val personSubtitleFunction: ((PersonListItem) -> String)? = null
    ) : SectionData

}
