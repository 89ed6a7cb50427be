/*
 * Suspend-lambda base with a fixed arity. With no completion, toString renders the lambda through
 * Reflection instead of using the inherited text.
 */
package am

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class h_2(
        final override val arity: Int,
        completion: yl.d_2<Any?>?
) : g_2(completion),
        FunctionBase<Any?> {

    final override fun toString(): String = if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
