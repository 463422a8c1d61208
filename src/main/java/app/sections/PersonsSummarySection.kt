package app.sections

/**
 * A person group too large to list inline: only its title and the link to the whole list.
 */
class PersonsSummarySection(
    sectionId: String? = null,
    titledSectionData: PersonSectionsBlock.PersonSectionData,
) : PersonsListSection(sectionId, 0, titledSectionData)
