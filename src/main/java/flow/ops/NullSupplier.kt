/*
 * A no-argument function that returns null, which CombineFlow passes to combineInternal.
 */
package flow.ops

object NullSupplier : Function0<Nothing?> {
    override fun invoke(): Nothing? = null
}
