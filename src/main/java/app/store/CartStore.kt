/*
 * Writes cart lists as JSON to a prefixed file, and saveCarts and fileName use the same key:
 * prefix "a" gives "a_carts.json", and null gives "carts.json".
 */
package app.store

import android.content.Context
import app.api.createJsonWithSerializersModule
import app.ui3.writeTextFile
import com.solbevia.fespli.model.Cart
import kotlinx.serialization.encodeToString

/**
 * CartStore - カートの永続化
 */
data class CartStore(override val prefix: String?) : Store<List<Cart>> {
  // 空のカート一覧を書き込む
  fun saveCarts(context: Context) {
    val carts: List<Cart> = emptyList()
    val json = createJsonWithSerializersModule()
    writeTextFile(
      context,
      prefixedKey("carts.json"),
      json.encodeToString<List<Cart>>(carts)
    )
  }

  /**
   * 保存先ファイル名を返す（引数は未使用）
   */
  fun fileName(key: String?): String = prefixedKey("carts.json")
}
