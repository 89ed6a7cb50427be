/*
 * Passes any untyped list to EmptyAction.fromList and returns its result.
 */
package app.sync

object ShopCartListMapper : (List<*>) -> Any? {
  override fun invoke(it: List<*>): Any? = EmptyAction.fromList(it)
}
