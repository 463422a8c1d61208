/*
 * Checks that the start screens' view bindings, the numeric resource id constants and the
 * data-binding layouts resolve as the app's code expects, without starting the app. Each test
 * inflates through the themed inflater below and compares a binding's fields or an id constant
 * with what the resources or a lookup by id return.
 */
package de.elmenex.messeapp.core

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.BaseDataBinding
import app.binding.CardContentBindingImpl
import app.binding.GlobalSearchBinding
import app.binding.SyviRiaUnlockMethodBinding
import binding.FragmentTicketGuardUnlockMethodBinding
import de.elmenex.messeapp.core.databinding.ActivityDashboardBinding
import de.elmenex.messeapp.core.databinding.ActivityTopicSwitcherBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the manifest's application class, so these tests need neither the
 * content server nor the key store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartLayoutsTest {

    /**
     * A getter, so each access builds a fresh inflater; the theme wrapper lets the layouts' theme
     * attributes resolve.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar))

    @Test
    fun topicSwitcherBindsTheContainerTheConsentFragmentGoesInto() {
        val binding = ActivityTopicSwitcherBinding.inflate(inflater)
        assertTrue(binding.root is FrameLayout)
        // assertSame checks identity: the bound field must be the very view the id lookup finds,
        // not merely an equal one.
        assertSame(binding.fragmentContainer, binding.root.findViewById(ViewIds.fragmentContainer))
    }

    @Test
    fun dashboardBindsTheViewsItsActivityLooksUp() {
        val binding = ActivityDashboardBinding.inflate(inflater)
        assertSame(binding.naviContainer, binding.root.findViewById<LinearLayout>(ViewIds.navi_container))
        assertSame(binding.contentFrame, binding.root.findViewById(R.id.content_frame))
        assertSame(binding.sponsorBannerContainer, binding.root.findViewById(ViewIds.sponsor_banner_container))
        assertSame(binding.devMenu, binding.root.findViewById(ViewIds.dev_menu))
    }

    @Test
    fun numericResourceIdsNameTheirPinnedResources() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("id/resourceUpperA", res.getResourceTypeName(EditCalendarEntryState.resourceUpperA) + "/" +
            res.getResourceEntryName(EditCalendarEntryState.resourceUpperA))
        assertEquals("xml", res.getResourceTypeName(EditEffect.resourceQuadA))
        assertEquals(ResourceIdsQuad.navGraph, EditEffect.resourceQuadD)
        assertEquals(ResourceIdsTriple.dataMigrationTasks, ImportFlag.resourceTripleA)
        // The raw resource's text must name the migration task class, so the id points at the
        // intended file and not just any raw resource.
        assertTrue(res.openRawResource(ImportFlag.resourceTripleA).bufferedReader().readText()
            .contains("datamigration.OrmLiteUserContentMigrationTask"))
        // The two integer ids are compared by the values they resolve to, not by the ids
        // themselves.
        assertEquals(res.getInteger(ResourceIdsSingle.editionsGridSpanCount), res.getInteger(ResourceIdsSingle.resourceSingleA))
        assertTrue(res.getBoolean(ValueResIds.VALUE_ID))
        assertEquals("layout", res.getResourceTypeName(LayoutResIds.LAYOUT_ID))
        assertEquals("string", res.getResourceTypeName(ResourceIdsFour.resourceFourA))
    }

    @Test
    fun dataBindingLayoutsInflateThroughTheAppsMappers() {
        val unlock = SyviRiaUnlockMethodBinding.inflate(inflater)
        // Inflating through the base binding type must yield the mapped subclass.
        assertTrue(unlock is FragmentTicketGuardUnlockMethodBinding)
        assertTrue(unlock.openSyviRiaOption is CardContentBindingImpl)
        // The two option cards must be separate binding instances.
        assertTrue(unlock.pickImageOption !== unlock.openSyviRiaOption)
        val search = BaseDataBinding.inflate(inflater)
        assertTrue(search is GlobalSearchBinding)
        assertSame(search.overlayImage, search.root.findViewById(ViewIds.overlayImage))
    }
}
