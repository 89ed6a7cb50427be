/*
 * Builds the information screen state from a JSON file shipped in the app's raw resources. The
 * file is read in full and decoded with the app's shared JSON setup, then split into categories
 * from the included list and information entries from the primary data.
 */
package app.store

import android.content.Context
import app.api.API
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import com.solbevia.fespli.model.InformationState
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

data class InformationStore(
    override val prefix: String?,
) : Store<InformationState> {

    fun loadInformation(context: Context): InformationState {
        val jsonString = context.resources.openRawResource(R.raw.information)
            .bufferedReader().use { it.readText() }
        val json = API.json()
        // A malformed or mismatched file makes decodeFromString throw, and nothing here catches
        // it, so the exception reaches the caller.
        val res = json.decodeFromString<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>>(jsonString)
        val categories = InformationCategory.fromApiResource(res)
        // The categories are passed in, so this must run after they are built.
        val infos = Information.fromApiResource(res, categories)
        return InformationState(infos, categories)
    }
}
