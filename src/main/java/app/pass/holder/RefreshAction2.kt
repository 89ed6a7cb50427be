package app.pass.holder

/**
 * A function used to refresh all items of the host.
 */
class RefreshAction2(private val host: PassDetailFragment) : () -> Unit {
  /**
   * Behaves the same as RefreshAction and reloads every item of the host.
   */
  override fun invoke() {
    host.refreshAllItems()
  }
}
