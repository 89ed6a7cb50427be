/*
 * Tests the rules under the home screens directly, without starting MainActivity. They cover how a
 * URLLink picks its opener and segue, which information pages are kept and in what order, and
 * which home sections show and what they hold. They also cover the standard settings list and a
 * recycled switch row.
 */
package com.solbevia.fespli.home

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.InternalAppSegue
import com.solbevia.fespli.model.News
import com.solbevia.fespli.model.NewsItemsData
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.SettingItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLink.Opener
import androidx.test.core.app.ApplicationProvider
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.solbevia.fespli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the generic openers, the home feed, settings and the information pages rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeRulesTest {
    @Test fun openerInTheLinkWinsOverTheCallersOpener() {
        // The opener query matches regardless of case: Viewer gives VIEWER.
        assertEquals(Opener.VIEWER, URLLink("https://cdn.example/a.jpg?opener=Viewer", Opener.BROWSER).by)
        assertEquals(Opener.PLAYER, URLLink("https://video.example/a.mp4?opener=player", Opener.SYSTEM).by)
        assertEquals(Opener.WEBVIEW, URLLink("https://example.com/?opener=webview", Opener.SYSTEM).by)
        // An unknown or missing opener keeps the caller's; an opaque link always goes to the system.
        assertEquals(Opener.BROWSER, URLLink("https://example.com/?opener=fax", Opener.BROWSER).by)
        assertEquals(Opener.BROWSER, URLLink("https://example.com/", Opener.BROWSER).by)
        // A mailto link goes to the system even when the caller asks for the browser.
        assertEquals(Opener.SYSTEM, URLLink("mailto:info@example.com", Opener.BROWSER).by)
        assertEquals(InternalAppSegue.PUSH, URLLink.parseSegue("galritro://helps?segue=push"))
        // A segue value that is not known parses to null.
        assertEquals(null, URLLink.parseSegue("galritro://helps?segue=sideways"))
    }

    @Test fun informationPagesKeepKnownCategoriesInPriorityOrder() {
        // Builds one page resource from an id, a priority and a category id.
        fun page(id: String, priority: Int, category: String) = APIResourceData<InformationAttributes, InformationRelationships>(
            id, "information", InformationAttributes(priority, "p$id", "Page $id"),
            InformationRelationships(APIResource<PartialResourceData, Nothing, Nothing>(PartialResourceData(category, "information_category"))))
        val response = APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>(
            listOf(page("1", 3, "1"), page("2", 1, "1"), page("3", 2, "9"), page("x", 0, "1")))
        val pages = Information.fromAPIResponse(response, listOf(InformationCategory(1, 1, "general", "General")))
        assertEquals(listOf("Page 2", "Page 1"), pages.map { it.title })
    }

    @Test fun homeShowsOnlySectionsWithDataFilledFromTheirOwnLoads() {
        val block = HomeItem.NewsItems(NewsItemsData(null, arrayListOf(News(1, "From the home block"))))
        // The banners, the media and the notice board are empty here. The custom block has no data
        // list.
        val home = Home(listOf(HomeItem.Banners(arrayListOf()), block, HomeItem.MediaItems(arrayListOf()),
            HomeItem.NoticeBoard(NoticeBoard()), HomeItem.Custom("weather")))
        // Empty sections are left out; the news block shows its own news until the news are loaded.
        assertEquals(listOf(block, HomeItem.Custom("weather")), home.excludeEmpty())
        assertEquals("From the home block", home.findNewsById(1)?.title)
        assertNull(home.findNewsById(999))
        // Sets the home's own loaded lists, which take over from the block's data.
        home.newsItems = listOf(News(2, "Loaded"))
        home.notices = listOf(Notice(1, 1, "Bag checks"))
        val shown = home.excludeEmpty()
        assertEquals(listOf("Loaded"), (shown[0] as HomeItem.NewsItems).data.news.map { it.title })
        // With notices loaded, the notice board is no longer empty and shows up second.
        assertEquals(listOf("Bag checks"), (shown[1] as HomeItem.NoticeBoard).data.notices.map { it.title })
        // The lookup now reads the loaded news, so id 1 from the home block is gone.
        assertNull(home.findNewsById(1))
    }

    @Test fun settingsListWithoutAStoreOrSignInKeepsSwitchesOffAndEndsWithCreditsLicencesVersion() {
        // Built from a plain application context, with no store behind it.
        val items = SettingItem.standard(ApplicationProvider.getApplicationContext())
        val switches = items.filterIsInstance<SettingItem.SwitchItem>()
        // Both switches are expected off, in the order news then reminder.
        assertEquals(listOf(SettingItemId.NEWS_NOTIFICATION, SettingItemId.MY_TIMETABLE_REMINDER), switches.map { SettingItemId.fromInt(it.id) })
        assertEquals(listOf(false, false), switches.map { it.isChecked })
        val rows = items.filterIsInstance<SettingItem.Item>().map { SettingItemId.fromInt(it.id) }
        // No user coordinator: neither sign-in nor account; one tenant: no tenant switch.
        assertEquals(listOf(SettingItemId.FEEDBACK, SettingItemId.REVIEW, SettingItemId.TERMS, SettingItemId.PRIVACY_POLICY,
            SettingItemId.CREDIT, SettingItemId.LICENSE, SettingItemId.VERSION), rows)
        // The list is expected to close with an empty header.
        assertEquals(SettingItem.Header(""), items.last())
    }

    @Test fun aRecycledSwitchRowBoundToAnotherSwitchChangesNoSetting() {
        val changed = mutableListOf<Int>()
        // Row 0 is on and row 1 is off, so rebinding one holder from row 0 to row 1 flips its
        // switch.
        val adapter = SettingsAdapter(listOf(SettingItem.SwitchItem(1, "News", true), SettingItem.SwitchItem(2, "Reminder", false)),
            object : SettingsItemClickListener {
                override fun onSettingsItemClick(item: SettingItem.Item) {}
                override fun onSettingsCustomItemClick(item: SettingItem.CustomItem) {}
                override fun onSettingsSwitchItemChange(item: SettingItem.SwitchItem, isChecked: Boolean) { changed += item.id }
                override fun onSettingsInfoItemClick(item: SettingItem.InfoItem) {}
            })
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, SettingItem.ViewType.SWITCH_ITEM.rawValue)
        // One holder is bound to row 0, then reused for row 1.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // The flip caused by rebinding must not reach onSettingsSwitchItemChange.
        assertEquals(emptyList<Int>(), changed)
    }
}
