/*
 * Function object that is true when the list holds the stored index.
 */
package app.lineup

class ContainsSectionPredicate(private val index: Int) : (ArrayList<Int>) -> Boolean {
  override fun invoke(p1: ArrayList<Int>) = p1.contains(index)
}
