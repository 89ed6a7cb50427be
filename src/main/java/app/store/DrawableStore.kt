/*
 * Builds Drawables from the bundled raw drawables resource, read whole into a string and decoded
 * as an API resource holding a list of drawable attribute entries. The prefix plays no part in
 * loading, and nothing here catches a read or parse exception, so it reaches the caller.
 */
package app.store

import android.content.Context
import app.api.createJsonWithSerializersModule
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Drawables
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

/**
 * DrawableStore - Drawableデータの読み込み
 */
data class DrawableStore(override val prefix: String?) : Store<Drawables> {
  fun loadDrawables(context: Context): Drawables {
    val json = context.resources.openRawResource(R.raw.drawables).bufferedReader().use { it.readText() }
    val parseJson = createJsonWithSerializersModule()
    val apiResource = parseJson.decodeFromString<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>(json)
    val drawables = Drawables(apiResource)

    return drawables
  }
}
