package app.eventdates

import app.pages.PageItemBuilder
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class LocationPageItemBuilder @Inject constructor(
    pageItemProvider: Provider<LocationPageItem>,
) : PageItemBuilder<LocationPageItemBuilder, LocationPageItem>(pageItemProvider) {

    private var arguments = mutableMapOf<FilterKey, Array<String>>()

    override fun build() = super.build().apply {
        filters = this@LocationPageItemBuilder.arguments
    }

    fun withLocationNames(vararg locationNames: String) = apply {
        if (locationNames.isNotEmpty()) {
            arguments[FilterKey.LOCATION_NAMES] = locationNames.toList().toTypedArray()
        }
    }

    fun withFilterMap(filters: Map<FilterKey, Array<String>>) = apply {
        arguments.putAll(filters)
    }

    fun withDate(date: Date) = apply {
        arguments[FilterKey.DAYS] = arrayOf(AppUtils.getDateFormat().format(date))
    }
}
