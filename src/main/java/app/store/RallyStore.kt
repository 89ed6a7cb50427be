/*
 * Builds the starting rally state from a JSON resource bundled with the app. The rallies and the
 * banners are both derived from that one document.
 */
package app.store

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Rally
import com.solbevia.fespli.model.RallyState
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

data class RallyStore(override val prefix: String?) : Store<RallyState> {

    fun initialState(context: Context): RallyState {
        // The raw resource is read in full, and use closes the reader even if reading fails.
        val jsonText = context.resources.openRawResource(R.raw.rallies)
            .bufferedReader()
            .use { it.readText() }
        val json = app.api.json()
        // The same text is decoded twice, once for rallies and once for banners, so both come from
        // identical data.
        return RallyState(
            rallies = Rally.fromResource(json.decodeFromString<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>>(jsonText)),
            banners = Banner.fromRallyResource(json.decodeFromString<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>>(jsonText))
        )
    }
}
