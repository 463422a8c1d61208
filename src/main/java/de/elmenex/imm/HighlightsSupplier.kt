/*
 * Supplies the five start-page highlight cards as a function object, which the settings pass to
 * HighlightSection as its item provider; each call builds a fresh list. Every card pairs a
 * drawable addressed by resource URI with a localized caption and a page link. The cards differ
 * only in image, caption and target page id.
 */
package de.elmenex.imm

import android.content.ContentResolver
import android.content.Context
import app.sections.HighlightSection
import de.elmenex.messeapp.core.tools.AppUtils

class HighlightsSupplier(private val context: Context) : () -> List<HighlightSection.HighlightItem> {
    override fun invoke(): List<HighlightSection.HighlightItem> {
        // All cards link the same way: type "pagelink" with the page id in the last argument. This
        // is the same pairing that the start-page button and the discover buttons pass to
        // handleRawLink.
        val defaultDestinationPdf = -1
        val defaultDestination = null
        val linkType = "pagelink"

        return listOf(
                HighlightSection.HighlightItem(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.drawable.start_page_about_highlight,
                        AppUtils.resString2(R.string.start_page_first_highlight),
                        defaultDestinationPdf,
                        defaultDestination,
                        linkType,
                        "page_about"
                ),
                HighlightSection.HighlightItem(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.drawable.start_page_exhibitors_highlight,
                        AppUtils.resString2(R.string.start_page_second_highlight),
                        defaultDestinationPdf,
                        defaultDestination,
                        linkType,
                        "exhibitorNavi"
                ),
                HighlightSection.HighlightItem(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.drawable.start_page_solrarix_highlight,
                        AppUtils.resString2(R.string.start_page_third_highlight),
                        defaultDestinationPdf,
                        defaultDestination,
                        linkType,
                        "solrarix"
                ),
                HighlightSection.HighlightItem(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.drawable.start_page_matchmaking_highlight,
                        AppUtils.resString2(R.string.start_page_fourth_highlight),
                        defaultDestinationPdf,
                        defaultDestination,
                        linkType,
                        "matchmaking"
                ),
                HighlightSection.HighlightItem(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.drawable.start_page_program_highlight,
                        AppUtils.resString2(R.string.start_page_fifth_highlight),
                        defaultDestinationPdf,
                        defaultDestination,
                        linkType,
                        "eventsNavi"
                )
        )
    }
}
