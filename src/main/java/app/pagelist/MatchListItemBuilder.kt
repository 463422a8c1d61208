/*
 * Fluent builder for MatchItemsListPageItem on top of BaseListBuilder. The with-methods record a
 * connection type, a highlighted flag and a text, and build copies them onto the item the base
 * class produces. reset clears these fields before the base reset, so a reused builder starts
 * empty.
 */
package app.pagelist

import app.list.BaseListBuilder
import app.match.MatchRestClient
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject
import javax.inject.Provider

class MatchListItemBuilder @Inject constructor(pageItemProvider: Provider<MatchItemsListPageItem>) : BaseListBuilder<MatchListItemBuilder, MatchItemsListPageItem>(pageItemProvider) {
    private var matchConnectionType: MatchRestClient.ItemListType? = null
    private var highlighted = false
    private var text: String? = null
    private val matchLabel: String = AppUtils.resString2(R.string.match_list_match)

    override fun build() = super.build().apply {
        // Throws IllegalArgumentException when no connection type was set, including after reset.
        this.matchConnectionType = this@MatchListItemBuilder.matchConnectionType ?: throw IllegalArgumentException("matchConnectionType must be set")
        // The highlighted flag is passed to setIncludeAddressBook, and text is passed to
        // setCategoryId.
        setIncludeAddressBook(highlighted)
        setCategoryId(text)
    }

    /**
     * Mandatory
     */
    fun withMatchConnectionType(matchConnectionType: MatchRestClient.ItemListType) = apply { this.matchConnectionType = matchConnectionType }

    fun getMatchConnectionType() = matchConnectionType

    fun withHighlighted(highlighted: Boolean) = apply { this.highlighted = highlighted }

    fun withText(text: String?) = apply { this.text = text }

    override fun getDefaultTitle(): String = matchLabel

    public override fun reset(): MatchListItemBuilder {
        highlighted = false
        text = null
        matchConnectionType = null
        return super.reset()
    }
}
