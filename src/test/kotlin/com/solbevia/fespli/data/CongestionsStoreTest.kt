/*
 * Checks the congestion data path in two steps. First, a JSON:API document is decoded with the
 * app's Json setup and mapped to Congestion models, which a CongestionsStore saves and reads back
 * unchanged. Second, a cache file that fails to parse makes fetchData return the models built from
 * the bundled raw resource.
 */
package com.solbevia.fespli.data

import androidx.test.core.app.ApplicationProvider
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.CongestionStatus
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The congestion job's data path: a JSON:API document from the backend, the models, the cache file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CongestionsStoreTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * The extra unknown attribute and the non-numeric stage id x are deliberate: decoding must
     * accept the former, and the mapping keeps only stage 3.
     */
    private val document = """{"data":[{"id":"7","type":"congestion",
        "attributes":{"title":"Main gate","priority":2,"status":"busy","lag":15,"updated_at":1811818800,"unknown":1},
        "relationships":{"stages":{"data":[{"id":"3","type":"stage"},{"id":"x","type":"stage"}]},"spots":{"data":[]}}}],
        "meta":{"last_modified_at":1811818800}}"""

    @Test
    fun decodedDocumentIsSavedAndReadBack() {
        val response = buildJson().decodeFromString<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>(document)
        val congestions = Congestion.fromAPIResponse(response)
        assertEquals(1, congestions.size)
        assertEquals(CongestionStatus.BUSY, congestions[0].status)
        assertEquals(listOf(3), congestions[0].stageIds)

        // Save and fetch go through the app's files, so equality shows the models survive a write
        // and a read.
        val store = CongestionsStore("test")
        store.saveData(context, congestions)
        assertEquals(congestions, store.fetchData(context))
    }

    @Test
    fun unreadableCacheFallsBackToTheBundledData() {
        val store = CongestionsStore("broken")
        // A lone brace cannot parse, so fetchData must fall back; the expected value is built from
        // the same bundled file by the same decode and mapping.
        context.openFileOutput("broken_congestions.json", 0).use { it.write("{".toByteArray()) }
        val bundled = context.resources.openRawResource(com.galritro.app.R.raw.congestions).use { it.bufferedReader().readText() }
        val expected = Congestion.fromAPIResponse(
            buildJson().decodeFromString<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>(bundled))
        assertEquals(expected, store.fetchData(context))
    }
}
