package app.store

/**
 * Store コンポーネントの共通インターフェース
 */
interface Store<Data> {
  /**
   * プレフィックス文字列
   */
  val prefix: String?

  /**
   * プレフィックスをキーに追加
   */
  fun prefixedKey(key: String): String =
    prefix?.let { "${it}_$key" } ?: key
}
