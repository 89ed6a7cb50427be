package app.pass.holder

/**
 * Same as NoopAction; either object can be passed where an action that does nothing is expected.
 */
object NoopAction2 : () -> Unit {
  override fun invoke() {
    // do nothing
  }
}
