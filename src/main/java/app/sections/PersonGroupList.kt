/*
 * Splits a person's bindings by function into one PersonSection per function, ordered by function
 * name.
 */
package app.sections

import app.persons.PersonBinding
import app.persons.PersonFunction

class PersonGroupList(private val columns: Int = 4) : SectionBlock.BlockRenderer<PersonGroupList.PersonGroupData>() {

    data class PersonGroupData(val personId: String, val personName: String?, val personBindings: List<PersonBinding>): SectionData

    /**
     * For example, functions B, A, B give two sections: A with one binding, then B with two. Each
     * copy keeps personId and personName.
     */
    override fun buildItems(data: PersonGroupData): List<PersonSection> {
        return data.personBindings.groupBy { it.function }
            .toSortedMap(compareBy<PersonFunction> { it.name })
            .map { (_, bindings) -> PersonSection(columns = columns, personGroupData = data.copy(personBindings = bindings)) }
    }

}
