/*
 * Lambda base with the same arity and toString rules, built on c_2 so it carries an interceptable
 * context. The one-argument constructor passes no completion.
 */
package am

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class i_2(
        override val arity: Int,
        completion: yl.d_2<Any?>?

) : c_2(completion),
        FunctionBase<Any?> {

    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
            if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
