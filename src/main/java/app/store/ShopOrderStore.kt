package app.store

/**
 * ShopOrderStore - ショップオーダーの永続化
 */
data class ShopOrderStore(override val prefix: String?) : Store<List<ShopOrder>> {
  /**
   * 保存先ファイル名を返す（引数は未使用）
   */
  fun fileName(key: String?): String = prefixedKey("shop_orders.json")
}
