/*
 * Invoking this function object makes the host fragment refresh all its items.
 */
package app.pass.holder

class RefreshAction(private val host: PassDetailFragment) : () -> Unit {
  override fun invoke() {
    host.refreshAllItems()
  }
}
