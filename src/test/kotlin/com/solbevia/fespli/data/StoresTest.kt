package com.solbevia.fespli.data

import android.content.Context
import androidx.databinding.Observable
import androidx.test.core.app.ApplicationProvider
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.api.TenantData
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.model.LocalizableStrings
import com.solbevia.fespli.model.MapStateData
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.Tenant
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The backend stand-in's documents through the api/ classes into the models the stores keep, and back from the stores' files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoresTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = buildJson()
    /**
     * Decodes the served file at path, relative to the test's working directory, into the
     * requested JSON:API shape; the reified type picks the serializer, so each call site spells
     * out its document type.
     */
    private inline fun <reified T> served(path: String): T = json.decodeFromString(File("stubs/backend/data/$path.json").readText())

    @Test
    fun servedDocumentsBecomeModelsThatTheStoresSaveAndReadBack() {
        val home = HomeItem.fromResponse(served<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>("apps/android/home"))
        assertEquals(listOf("Timetable announced", "Shuttle buses", "New merch"),
            home.filterIsInstance<HomeItem.NewsItems>().single().data.news.map { it.title })
        HomeStore("t").saveData(context, home)
        // Home items are compared through their JSON encodings rather than with equals.
        assertEquals(json.encodeToString(home), json.encodeToString(HomeStore("t").fetchData(context)))

        val strings = LocalizableStrings(served<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>("apps/android/strings"))
        assertEquals("Summer Sound Festival", strings.value("festival_name"))
        LocalizableStringStore("t").saveData(context, strings)
        // Only the string maps are compared, not the locale or any other state.
        assertEquals(strings.values, LocalizableStringStore("t").fetchData(context).values)

        val map = MapStateData.fromAPIResponse(served<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>("spots"))
        assertEquals("Sun Stage", map.spots.first().name)
        MapStore("t").saveData(context, map)
        assertEquals(map, MapStore("t").fetchData(context))

        val notices = Notice.fromAPIResponse(served<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>>("notices"))
        NoticeStore("t").saveData(context, notices)
        // Notices are compared by their titles, in stored order.
        assertEquals(listOf("Bag checks at the gate", "No re-entry after 22:00"), NoticeStore("t").fetchData(context).map { it.title })

        val informationDocument = served<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>>("information")
        val informationCategories = InformationCategory.fromAPIResponse(informationDocument)
        val information = Information.fromAPIResponse(informationDocument, informationCategories)
        // Every served page finds its category among the included ones.
        assertTrue(information.isNotEmpty())
        // Counting pages against the document's data catches any page the mapping dropped.
        assertEquals(informationDocument.data.size, information.size)
        InformationStore("t").saveData(context, information, informationCategories)
        // The information and help stores save pages together with their categories and fetch them
        // back as a Pair.
        assertEquals(information to informationCategories, InformationStore("t").fetchData(context))

        val helpDocument = served<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>("helps")
        val helpCategories = HelpCategory.fromAPIResponse(helpDocument)
        val helps = Help.fromAPIResponse(helpDocument, helpCategories)
        HelpStore("t").saveData(context, helps, helpCategories)
        assertEquals(helps to helpCategories, HelpStore("t").fetchData(context))

        val tenant = Tenant(served<APIResource<TenantData, Nothing, APIResourceMeta>>("tenant"))
        TenantStore("t").saveData(context, tenant)
        assertEquals(tenant, TenantStore("t").fetchData(context))
    }

    @Test
    fun localizableStringsLookUpByNameWithFallbacks() {
        // A downloaded map with a single key, for the locale en.
        val strings = LocalizableStrings(hashMapOf("lineup_all" to "Everyone"), "en")
        assertEquals("Everyone", strings.getString("lineup_all", context))
        // value() sees only the downloaded map, so a missing key gives null, while getString falls
        // back.
        assertNull(strings.value("no_such_key"))
        // Not downloaded: the bundled string resource of that name, else the key itself.
        assertEquals(context.getString(com.solbevia.fespli.R.string.app_name), strings.getString("app_name", context))
        assertEquals("no_such_key", strings.getString("no_such_key", context))
        // update() takes the new strings over in place and tells the bindings.
        var notified = 0
        // Counts each property change the bindings would be told of.
        strings.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { notified++ }
        })
        // A count of exactly one means update announces the whole swap in a single callback rather
        // than once per key.
        strings.update(LocalizableStrings(hashMapOf("lineup_all" to "All"), "ja"))
        assertEquals(1, notified)
        assertEquals("All", strings.getString("lineup_all", context))
        assertEquals("ja", strings.locale)
    }

    @Test
    fun tenantsDecodeWithDefaultsAndAnUpdateKeepsTheirIdentity() {
        // The tenant file bundled as a raw resource, decoded directly as a Tenant rather than
        // through the JSON:API wrapper.
        val bundled = context.resources.openRawResource(com.galritro.app.R.raw.galritro_production)
            .bufferedReader().use { json.decodeFromString<Tenant>(it.readText()) }
        assertEquals("galritro_production", bundled.name)
        assertEquals("http://127.0.0.1:8080/", bundled.baseURL)
        // Fields the file leaves out take the defaults; no prefix means the shared files.
        assertEquals(LineupSectionedBy.STAGE, bundled.lineupSectionedBy)
        // With no prefix, the preferences name is fespli and the database is fespli.db; the prefix
        // eu turns the latter into eu_fespli.db.
        assertEquals("fespli", bundled.getPreferencesName())
        assertEquals("fespli.db", bundled.databaseName)
        assertEquals("eu_fespli.db", bundled.copy(prefix = "eu").databaseName)

        // The served tenant carries no credentials: the built-in ones are kept.
        val served = Tenant(served<APIResource<TenantData, Nothing, APIResourceMeta>>("tenant"))
        assertEquals(Tenant.default.basicAuthUsername, served.basicAuthUsername)
        // An update takes the display settings and leaves name and endpoint.
        bundled.update(served.copy(baseURL = "http://elsewhere/"))
        assertEquals("Summer Sound Festival", bundled.label)
        assertEquals("galritro_production", bundled.name)
        assertEquals("http://127.0.0.1:8080/", bundled.baseURL)
        // A tenant file that can't be read gives no tenant, not a crash.
        context.openFileOutput("broken_tenant.json", 0).use { it.write("{".toByteArray()) }
        assertNull(TenantStore("broken").fetchData(context))
    }
}
