package app.pass.holder

/**
 * Stands in where a () -> Unit action is required but the button should have no effect.
 */
object NoopAction : () -> Unit {
  override fun invoke() {
    // do nothing
  }
}
