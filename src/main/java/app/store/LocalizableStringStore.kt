/*
 * Loads the app's localizable strings from a bundled raw JSON resource and wraps the decoded
 * resource in a LocalizableStrings object.
 */
package app.store

import android.content.Context
import app.api.API
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.LocalizableStrings
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

data class LocalizableStringStore(
    override val prefix: String?,
) : Store<LocalizableStrings> {
    fun loadLocalizableStrings(context: Context): LocalizableStrings {
        val jsonString = context.resources.openRawResource(R.raw.strings)
            .bufferedReader().use { it.readText() }
        val json = API.json()
        // Unlike the other stores, the primary data is a single entry rather than a list, and the
        // included part is typed Nothing.
        val res = json.decodeFromString<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>(jsonString)
        return LocalizableStrings(res)
    }
}
