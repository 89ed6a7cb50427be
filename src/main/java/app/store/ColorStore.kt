/*
 * Builds Colors from the bundled raw colors resource, parsed as an API resource whose data is a
 * list of color attribute entries. The file is read whole into a string before decoding. Unlike
 * the offline loaders, nothing here catches read or parse errors, so they reach the caller.
 */
package app.store

import android.content.Context
import app.api.createJsonWithSerializersModule
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Colors
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

/**
 * ColorStore - 色情報の読み込み
 */
data class ColorStore(override val prefix: String?) : Store<Colors> {
  fun loadColors(context: Context): Colors {
    val json = context.resources.openRawResource(R.raw.colors).bufferedReader().use { it.readText() }
    val parseJson = createJsonWithSerializersModule()
    val apiResource = parseJson.decodeFromString<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>(json)
    val colors = Colors(apiResource)

    return colors
  }
}
