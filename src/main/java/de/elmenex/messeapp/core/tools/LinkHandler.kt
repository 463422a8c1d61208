package de.elmenex.messeapp.core.tools

interface LinkHandler {
    /**
     * status is fixed at creation; link and url are optional extras a handler may fill in.
     */
    class LinkResult(val status: LinkStatus) {
        var link: String? = null
        var url: String? = null
    }

    /**
     * HANDLED_ERROR still counts as handled, unlike NOT_HANDLED.
     */
    enum class LinkStatus {
        HANDLED_SUCCESS, HANDLED_ERROR, NOT_HANDLED
    }

    /**
     * Handles the given link for the given [LinkType].
     *
     * @return the result of the handling
     */
    fun handleLink(
        link: String?,
        linkType: LinkType,
        vararg params: String
    ): LinkResult

    fun handleRawLink(link: String?, rawType: String, vararg params: String): LinkResult

    fun resolveLinkType(link: String?): LinkType
}
