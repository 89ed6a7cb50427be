/*
 * Compares a given choice's id with the target's id, returning the Boolean.
 */
package app.binding

class CategoryMatchPredicate(
    val target: LineupFilterChoice) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as LineupFilterChoice).id == target.id
}
