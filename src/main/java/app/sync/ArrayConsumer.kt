/*
 * Callback that accepts an array of values and does nothing with it.
 */
package app.sync

object ArrayConsumer : (Array<Any?>) -> Unit /* = kotlin.Function1<kotlin.Array<kotlin.Any?>, kotlin.Unit> */ {
  override fun invoke(p0: Array<Any?>) {
  }
}
