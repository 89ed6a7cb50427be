/*
 * Callback that accepts any argument array and ignores it.
 */
package app.sync

object NoOpArrayAction : (kotlin.Array<out Any?>) -> kotlin.Unit {
  override fun invoke(args: kotlin.Array<out Any?>) = Unit
}
