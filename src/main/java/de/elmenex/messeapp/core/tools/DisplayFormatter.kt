package de.elmenex.messeapp.core.tools

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.match.data.UserProfile
import app.realm.model.RealmContent
import matchdata.MatchEntity
import app.joboffer2.JobOffer
import news.NewsItem
import data.product.ProductRealm
import app.exhibitor.ExhibitorEntity
import app.trademark.Trademark
import java.util.Calendar

/**
 * Builds short display strings from content models: exhibitors, people, news, events, products,
 * trademarks and job offers. It keeps no state of its own. It reads the name mode and date and
 * time formats from the entry point's settings, and fetches string resources through AppUtils.
 * Most methods gather optional parts, drop the blank ones, trim and join what remains, and return
 * null when nothing is left.
 */
object DisplayFormatter {

    fun promotionOrganizerName(promotion: ExhibitorEntity): String? {
        return promotion.exhibitor.name
    }

    fun promotionName(promotion: ExhibitorEntity): String? {
        // The first non-null value among url, short description and long description is returned;
        // a blank but non-null url still wins.
        return promotion.url
                ?: promotion.descriptionShort
                ?: promotion.descriptionLong
    }

    fun exhibitorFirstProductName(exhibitor: MatchEntity): String? {

        // One product gives its name. Two or more give only the first name plus ", ...", for
        // example "Chair, ...". No products gives null.
        val productNames = when
        {
            exhibitor.products.size == 1 -> {
                exhibitor.products[0]?.title
            }
            // If the first product has no title, the result is just ", ...".
            exhibitor.products.size >= 2 -> {
                StringBuilder()
                    .append(exhibitor.products[0]?.title ?: "")
                    .append(", ...")
                    .toString()
            }
            else -> null
        }

        return productNames
    }

    fun personDisplayName(person: PersonListItem): String? {
        val settings = AppGlobals.entryPoint.settings

        // With simple names the company is returned alone, untrimmed and possibly null, and the
        // position is never shown.
        if (settings.isSimpleNames) {
            return person.company
        }

        val company = person.company
        // Position goes before company. Blank values are dropped and the rest trimmed, so (" CEO ",
        // "Acme") becomes two components.
        val components = listOfNotNull(person.position, company).filter { it.isNotBlank() }.map { it.trim() }

        // When both position and company are null or blank, the result is null.
        return when (components.size) {
            1 -> components[0]
            2 -> AppUtils.resFormat(R.string.value_pair_template, components[0], components[1])
            else -> null
        }
    }

    /**
     * Works like personDisplayName but ignores the simple-names setting.
     */
    fun positionAndCompany(userProfile: UserProfile): String? {
        val components = listOfNotNull(userProfile.position, userProfile.company).filter { it.isNotBlank() }.map { it.trim() }

        return when (components.size) {
            1 -> components[0]
            2 -> AppUtils.resFormat(R.string.value_pair_template, components[0], components[1])
            else -> null
        }
    }

    /**
     * Each initial is the first character of the untrimmed name. A name that is null or only
     * whitespace contributes nothing, so a person with neither name gives an empty string.
     */
    fun personInitials(person: PersonListItem): String {
        var first = ""
        var last = ""

        val firstName = person.firstName
        val lastName = person.lastName

        if (firstName != null && firstName.trim().isNotEmpty()) {
            first = firstName[0].toString()
        }

        if (lastName != null && lastName.trim().isNotEmpty()) {
            last = lastName[0].toString()
        }

        return first + last
    }

    fun newsItemSubtitle(newsItem: NewsItem, hasCompanyName: Boolean = false): String? {
        val settings = AppGlobals.entryPoint.settings

        val timeStr = DateUtils.formatDateTime(newsItem.publicationDate, settings.dateFormat, settings.timeFormat).takeIf { !it.isBlank() }
        val exhibitorName = newsItem.exhibitor?.name
        // The exhibitor name is left out when the caller already shows the company. Otherwise the
        // parts are joined as "time / name", and a blank formatted time is dropped.
        val components = listOfNotNull(timeStr, if (hasCompanyName) null else exhibitorName).joinToString(" / ")

        return if (components.isNullOrBlank()) null else components
    }

    fun eventDurationText(eventDate: RealmContent): String {
        // Serial events show the full-time text instead of a duration.
        return if (eventDate.isSerial) {
            AppUtils.resString2(R.string.pr_is_fulltime)
        } else {
            val calendar = Calendar.getInstance()

            // Start and end are reduced to minutes since midnight. A missing start counts as 0 and
            // a missing end as 1440, so a 09:30 start with no end gives 1440 − 570 = 870 minutes.
            val startMin = if (eventDate.startTime != null) {
                calendar.time = eventDate.startTime
                calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
            } else 0

            val endMin = if (eventDate.endTime != null) {
                calendar.time = eventDate.endTime
                calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
            } else 24 * 60

            val duration = endMin - startMin
            String.format(AppUtils.resString2(R.string.eventdate_duration_template), duration)
            // As the last expression of the else branch, this formatted string is the value the
            // method returns.
            AppUtils.resFormat(R.string.eventdate_duration_template, duration)
        }
    }

    fun eventStartTime(eventDate: RealmContent) :String {
        // Falls back to the event's date when it has no start time.
        return DateUtils.formatTimeInDefaultZone(if (eventDate.startTime != null) eventDate.startTime else eventDate.date)
    }

    fun eventDateRange(eventDate: RealmContent) :String {
        // Null times are skipped. Two times become "start\n–\nend", one time appears on its own,
        // and none gives an empty string.
        return listOfNotNull(eventDate.startTime,eventDate.endTime).joinToString("\n–\n"){DateUtils.formatTimeInDefaultZone(it)}
    }

    fun productExhibitorSummary(product: ProductRealm): String? {
        // Works the same way as exhibitorFirstProductName, but on stand names.
        return if (product.stands.size == 1) {
            product.stands[0]?.name
        } else if (product.stands.size >= 2) {
            StringBuilder()
                    .append(product.stands[0]?.name ?: "")
                    .append(", ...")
                    .toString()
        } else null
    }

    fun productExhibitorNames(product: ProductRealm): String? {
        // The null check looks at productSources, but the names come from exhibitors, so an empty
        // exhibitor list still yields an empty string.
        if (product.productSources.isEmpty()) {
            return null
        }

        val builder = StringBuilder()

        for (exhibitor in product.exhibitors) {
            // The separator depends on what the builder already holds. A leading exhibitor with a
            // null or empty name therefore adds no comma before the next name.
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }

            builder.append(exhibitor.name.orEmpty().replace("\n", " "))
        }

        return builder.toString()
    }

    fun trademarkExhibitorNames(trademark: Trademark): String? {
        // Same pattern as productExhibitorNames: empty links give null, otherwise exhibitor names
        // are comma-joined with newlines turned into spaces.
        if (trademark.links.isEmpty()) {
            return null
        }

        val builder = StringBuilder()

        for (exhibitor in trademark.exhibitors) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }

            builder.append(exhibitor.name.orEmpty().replace("\n", " "))
        }

        return builder.toString()
    }

    fun jobOfferCompanyName(jobOffer: JobOffer): String? {
        return jobOffer.exhibitor.name
    }
}
