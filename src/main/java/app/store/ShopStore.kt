/*
 * Builds the shop state from the bundled raw shops resource: the text is read once and decoded
 * into an API resource with merch metadata. Shop.fromResource makes the shop list, and
 * Banner.fromResource makes the banners from a second decode of that same text. ShopState then
 * takes shops first and banners second.
 */
package app.store

import android.content.Context
import app.api.createJsonWithSerializersModule
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopState
import com.galritro.app.R
import kotlinx.serialization.decodeFromString

/**
 * ShopStore - ショップデータの読み込み
 */
data class ShopStore(override val prefix: String?) : Store<ShopState> {
  fun loadShopState(context: Context): ShopState {
    val shopsJson = context.resources.openRawResource(R.raw.shops).bufferedReader().use { it.readText() }
    val json = createJsonWithSerializersModule()
    val shops = json.decodeFromString<APIResource<List<ShopData>, Nothing, MerchMeta>>(
      shopsJson
    )
    val genShops = Shop.fromResource(
      shops,
    )
    val banners = json.decodeFromString<APIResource<List<ShopData>, Nothing, MerchMeta>>(
      shopsJson
    )
    val genBanners = Banner.fromResource(banners)
    val state = ShopState(
      genShops,
      genBanners,
    )

    return state
  }
}
