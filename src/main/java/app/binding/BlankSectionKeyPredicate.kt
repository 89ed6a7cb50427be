/*
 * Predicate matching lineup sections whose key equals this class's fixed key field.
 */
package app.binding

class BlankSectionKeyPredicate : (LineupSection) -> Boolean {
    private val key = ""

    override fun invoke(p1: LineupSection): Boolean {
        return p1.key.equals(this.key)
    }
}
