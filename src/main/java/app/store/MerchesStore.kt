/*
 * Builds the merchandise state from one bundled JSON resource. The text is read once and decoded
 * into the same response type four times. Each decoded copy goes to a different converter, for
 * items, banners, categories and sales. The four lists are then passed by position into
 * MerchState.
 */
package app.store

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchSale
import com.solbevia.fespli.model.MerchState
import com.galritro.app.R
import kotlinx.serialization.serializer

/**
 * グッズ
 */
data class MerchesStore constructor(override val prefix: String?) : Store<MerchState> {

    /**
     * 埋め込みのグッズデータを読み込む
     */
    fun loadMerchState(context: Context): MerchState {
        // The text is shared by all four decodes below, so a malformed file makes the first decode
        // throw before any list is built.
        val eventJson = context.resources.openRawResource(R.raw.merches).bufferedReader().use { it.readText() }
        val apiSerializersModule = buildJson()
        val items: List<MerchItem> = run {
            // Each run block keeps its decoded response local, so only the converted list leaves
            // the block.
            val itemList = apiSerializersModule.decodeFromString(apiSerializersModule.serializersModule.serializer<APIResource<List<MerchData>, Nothing, MerchMeta>>(), eventJson)
            MerchItem.fromResponse(itemList)
        }
        val banners: List<Banner> = run {
            val bannerList = apiSerializersModule.decodeFromString(apiSerializersModule.serializersModule.serializer<APIResource<List<MerchData>, Nothing, MerchMeta>>(), eventJson)
            Banner.fromResponse(bannerList)
        }
        val categories: List<MerchCategory> = run {
            val categoryList = apiSerializersModule.decodeFromString(apiSerializersModule.serializersModule.serializer<APIResource<List<MerchData>, Nothing, MerchMeta>>(), eventJson)
            MerchCategory.fromResponse(categoryList)
        }
        val salesMeta: List<MerchSale> = run {
            val salesList = apiSerializersModule.decodeFromString(apiSerializersModule.serializersModule.serializer<APIResource<List<MerchData>, Nothing, MerchMeta>>(), eventJson)
            MerchSale.fromResponse(salesList)
        }
        // Argument order must match MerchState's parameters: items, banners, categories, then
        // sales.
        return MerchState(items, banners, categories, salesMeta)
    }
}
