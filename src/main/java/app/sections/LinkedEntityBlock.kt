/*
 * Turns one linked object of any type into at most one list section that shows just that object.
 * buildItems checks the object's runtime type against a fixed series of entity types. It wraps the
 * object in the matching section data with the given title, then builds the matching list section
 * with no section id and a limit of one entry. An object of no listed type yields an error log
 * line and no section.
 */
package app.sections

import android.util.Log
import app.category.sections.EventDatesList
import app.category.sections.EventsList
import app.exhibitor.ExhibitorEntity
import app.injection.SectionItem
import app.joboffer2.JobOffer
import app.persons.Person
import app.realm.model.RealmContent
import app.realm.model.RealmEntity
import app.trademark.Trademark
import data.product.ProductRealm
import matchdata.MatchEntity
import news.NewsItem

class LinkedEntityBlock :
    SectionBlock.BlockRenderer<LinkedEntityBlock.LinkedEntityData>() {

    /**
     * Input for buildItems: the section title and the object to display, typed as Any so any
     * entity can be passed; only its runtime type picks the section kind.
     */
    data class LinkedEntityData(
        val sectionTitle: String,
        val entity: Any
    ) : SectionData

    companion object {
    }


    override fun buildItems(
        data: LinkedEntityData
    ): List<SectionItem> {

        // Branches are tested top to bottom and the first match wins, so an object that satisfies
        // more than one check is shown by the earliest listed section kind; reordering the
        // branches can change which section an object gets.
        val section =
            when (val entity = data.entity) {
                is MatchEntity -> OrganizationSection.OrganizationSectionData(
                    sectionTitle = data.sectionTitle,
                    organizations = listOf(entity)
                ).let { ExhibitorList(null, 1, it) }

                is ProductRealm -> ProductSection.ProductSectionData(
                    sectionTitle = data.sectionTitle,
                    products = listOf(entity)
                ).let { ProductListSection(null, 1, it) }

                is Trademark -> TrademarksSectionProvider.TrademarksSectionData(
                    sectionTitle = data.sectionTitle,
                    trademarks = listOf(entity)
                ).let { TrademarksListSection(null, 1, it) }

                is RealmEntity -> EventsSection.EventsSectionData(
                    sectionTitle = data.sectionTitle,
                    events = listOf(entity)
                ).let { EventsList(null, 1, it) }

                is RealmContent -> EventDatesSectionProvider.EventDatesSectionData(
                    sectionTitle = data.sectionTitle,
                    eventDates = listOf(entity)
                ).let { EventDatesList(null, 1, it) }

                is Person -> PersonSectionsBlock.PersonSectionData(
                    sectionTitle = data.sectionTitle,
                    persons = listOf(entity)
                ).let { PersonsListSection(null, 1, it) }

                is NewsItem -> NewsSection.NewsData(
                    sectionTitle = data.sectionTitle,
                    newsItems = listOf(entity)
                ).let { NewsCellSection(null, 1, it) }

                is JobOffer -> JobOffersSectionProvider.JobOffersSectionData(
                    sectionTitle = data.sectionTitle,
                    jobOffers = listOf(entity)
                ).let { JobOffersListSection(null, 1, it) }

                is ExhibitorEntity -> PromotionsSection.PromotionsData(
                    sectionTitle = data.sectionTitle,
                    promotions = listOf(entity)
                ).let { PromotionsListCell(null, 1, it) }

                else -> {
                    Log.e("LinkedEntityBlock", "Unknown entity for object: $entity")
                    null
                }
            }

        // listOfNotNull turns the null from the unknown-type branch into an empty list, so callers
        // get zero or one section and never a null entry.
        return listOfNotNull( section )
    } // buildSections()
} // class LinkedEntityBlock
