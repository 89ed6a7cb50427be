/*
 * A predicate that is true exactly when its argument is null.
 */
package sequence

internal object IsNullPredicate : Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean = p1 == null

}
