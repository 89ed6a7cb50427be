/*
 * Loads the home screen items from a bundled raw JSON resource, decoding it into the shared API
 * resource shape and mapping it to HomeItem models.
 */
package app.store

import android.content.Context
import app.api.API
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.model.HomeItem
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

data class HomeStore(
    override val prefix: String?,
) : Store<List<HomeItem>> {
    fun loadHomeItems(context: Context): List<HomeItem> {
        val jsonString = context.resources.openRawResource(R.raw.home)
            .bufferedReader().use { it.readText() }
        val json = API.json()
        // Here the included part is a list of HomeItemIncludedData rather than plain resource
        // entries.
        val res = json.decodeFromString<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>(jsonString)
        val builds = HomeItem.fromApiResource(res)
        // Copies the result into a fresh ArrayList before returning it.
        return ArrayList(builds)
    }
}
