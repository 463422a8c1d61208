/*
 * Turns a PersonDetailData, which holds a title plus event-date content and exhibitor matches
 * grouped by category, into exactly one InterestsSection that receives the whole data object.
 */
package app.sections

import app.category2.Category
import app.injection.SectionItem
import app.interests.InterestsSection
import app.realm.model.RealmContent
import matchdata.MatchEntity

class PersonDetailSection : SectionBlock.BlockRenderer<PersonDetailSection.PersonDetailData>() {

    /**
     * PersonDetailData class which is parsed into content.
     */
    data class PersonDetailData(
        val sectionTitle: String,
        val eventDateData: List<Pair<Category, List<RealmContent>>>,
        val exhibitorData: List<Pair<Category, List<MatchEntity>>>,
    ) : SectionData {
    }

    override fun buildItems(data: PersonDetailData): List<SectionItem> {
        return listOf(InterestsSection(data = data))
    }

}
