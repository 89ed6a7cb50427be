/*
 * Loads the help screen content from a JSON file bundled in the app's raw resources and turns it
 * into a HelpState, with the help entries in the primary data and the categories in the included
 * list.
 */
package app.store

import android.content.Context
import app.api.API
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import com.solbevia.fespli.model.HelpState
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

data class HelpStore(
    override val prefix: String?,
) : Store<HelpState> {
    /**
     * Reads and decodes the whole resource on every call, since nothing is cached here.
     */
    fun loadHelpState(context: Context): HelpState {
        val jsonString = context.resources.openRawResource(R.raw.helps)
            .bufferedReader().use { it.readText() }
        val json = API.json()
        val res = json.decodeFromString<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>(jsonString)
        val categories = HelpCategory.fromApiResource(res)
        // This must run after the categories are built, because each help is resolved against that
        // category list.
        val helps = Help.fromApiResource(res, categories)
        return HelpState(helps, categories)
    }
}
