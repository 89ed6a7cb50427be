package com.solbevia.fespli.home

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.InternalAppSegue
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.URLLink.Opener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the generic openers and the information pages rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeRulesTest {
    @Test fun openerInTheLinkWinsOverTheCallersOpener() {
        assertEquals(Opener.VIEWER, URLLink("https://cdn.example/a.jpg?opener=Viewer", Opener.BROWSER).by)
        assertEquals(Opener.PLAYER, URLLink("https://video.example/a.mp4?opener=player", Opener.SYSTEM).by)
        assertEquals(Opener.WEBVIEW, URLLink("https://example.com/?opener=webview", Opener.SYSTEM).by)
        // An unknown or missing opener keeps the caller's; an opaque link always goes to the system.
        assertEquals(Opener.BROWSER, URLLink("https://example.com/?opener=fax", Opener.BROWSER).by)
        assertEquals(Opener.BROWSER, URLLink("https://example.com/", Opener.BROWSER).by)
        assertEquals(Opener.SYSTEM, URLLink("mailto:info@example.com", Opener.BROWSER).by)
        assertEquals(InternalAppSegue.PUSH, URLLink.parseSegue("galritro://helps?segue=push"))
        assertEquals(null, URLLink.parseSegue("galritro://helps?segue=sideways"))
    }

    @Test fun informationPagesKeepKnownCategoriesInPriorityOrder() {
        fun page(id: String, priority: Int, category: String) = APIResourceData<InformationAttributes, InformationRelationships>(
            id, "information", InformationAttributes(priority, "p$id", "Page $id"),
            InformationRelationships(APIResource<PartialResourceData, Nothing, Nothing>(PartialResourceData(category, "information_category"))))
        val response = APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>(
            listOf(page("1", 3, "1"), page("2", 1, "1"), page("3", 2, "9"), page("x", 0, "1")))
        val pages = Information.fromAPIResponse(response, listOf(InformationCategory(1, 1, "general", "General")))
        assertEquals(listOf("Page 2", "Page 1"), pages.map { it.title })
    }
}
