/*
 * Parses content feed JSON from classpath resources and inline strings with a plain Jackson
 * ObjectMapper, then checks the mapped response classes. It covers navigation items and file
 * groups, layout configs in order, localized blocks and the topic switcher kind. Each test reads
 * independently; only the mapper is shared.
 */
package de.elmenex.messeapp.core.update.json

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import de.elmenex.messeapp.core.realm.garteto.GarteToViewItemKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The content feeds as the update reads them, through a mapper configured like
 * NetworkModule.createRetrofitBuilder's.
 */
class UpdatePayloadsTest {
    /**
     * Unknown JSON properties are ignored, and an enum string with no matching constant becomes
     * the constant marked as Jackson's enum default instead of failing.
     */
    private val mapper = ObjectMapper()
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)

    /**
     * Resources are looked up under /content/ on the test classpath, and the !! throws if the file
     * is missing.
     */
    private fun resource(name: String) = javaClass.getResourceAsStream("/content/$name")!!

    @Test
    fun navigationCarriesItemsMenuGroupsAndVersionedFiles() {
        val content = mapper.readValue(resource("navigation.json"), NavigationWebserviceResponse::class.java).content
        // single throws unless there is exactly one file group holding exactly one file.
        val file = content.fileGroups.single().files.single()
        assertEquals("file-imprint" to 2, file.id to file.version)
        val home = content.items.first { it.id == "home" }
        // Children keep their JSON order, each paired with its group number.
        assertEquals(listOf("exhibitors" to 0, "imprint" to 1), home.children.map { it.id to it.group })
        assertEquals("file-imprint", content.items.first { it.id == "imprint" }.file)
    }

    @Test
    fun layoutConfigsKeepTheirGroupsInOrder() {
        val configs = mapper.readValue(resource("layout.json"), LayoutWebserviceResponse::class.java).configs
        assertEquals(listOf("DASHBOARD", "NAVIGATION_DRAWER"), configs.map { it.type })
        assertEquals(listOf("exhibitors", "imprint"), configs[0].groups[0].items.map { it.target })
        assertEquals("2020-01-01 00:00:00", configs[1].from)
        // from stays null when the first config has none.
        assertNull(configs[0].from)
    }

    @Test
    fun localizedBlocksReadTheDefaultLanguageUnderItsJsonKey() {
        val node = mapper.readValue(
            """{"id":"n1","localizedBlock":{"de":{"name":"Eingang"},"default":{"name":"Entrance"}},"edges":[]}""",
            NodeJson::class.java
        )
        assertEquals("Eingang", node.localizedBlock?.de?.name)
        // The JSON key "default" is read into defaultLang.
        assertEquals("Entrance", node.localizedBlock?.defaultLang?.name)
    }

    @Test
    fun unknownTopicSwitcherKindsReadAsUnknown() {
        val item = mapper.readValue("""{"kind":"SOMEDAY","topic":"t1"}""", GarteToContentJson::class.java)
        // SOMEDAY matches no constant, so the enum default applies.
        assertEquals(GarteToViewItemKind.UNKNOWN, item.kind)
    }
}
