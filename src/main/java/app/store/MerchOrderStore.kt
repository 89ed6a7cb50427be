package app.store

/**
 * グッズの注文データのストレージ
 */
data class MerchOrderStore(override val prefix: String?) : Store<MerchOrder> {
    // 引数は使われず、常に同じキーを返す
    fun key(id: String): String = postfixedKey("merch_orders.json")
}
