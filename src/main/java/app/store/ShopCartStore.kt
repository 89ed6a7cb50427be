package app.store

/**
 * ShopCartStore - ショップカートの永続化
 */
data class ShopCartStore(override val prefix: String?) : Store<List<ShopCart>> {
  /**
   * 保存先ファイル名を返す（引数は未使用）
   */
  fun fileName(key: String?): String = prefixedKey("shop_carts.json")
}
