/*
 * Models two kinds of coin message, each a plain title and subtitle pair, built either from given
 * strings or from a Context.
 */
package app.coin

import android.content.Context
import app.ui3.getStringResource

sealed class CoinMessage {
  companion object

  data class Transaction(
    val title: String,
    val subtitle: String
  ) : CoinMessage() {
    /**
     * Looks each string up by resource name; when the lookup returns null, the resource name
     * itself becomes the shown text.
     */
    constructor(context: Context) : this(
      title = getStringResource(context, "coin_transaction_title") ?: "coin_transaction_title",
      subtitle = getStringResource(context, "coin_transaction_subtitle") ?: "coin_transaction_subtitle"
    )
  }

  data class Expiration(
    val title: String,
    val subtitle: String
  ) : CoinMessage() {
    constructor(context: Context) : this(
      title = getStringResource(context, "coin_expiration_title") ?: "coin_expiration_title",
      subtitle = getStringResource(context, "coin_expiration_subtitle") ?: "coin_expiration_subtitle"
    )
  }
}
