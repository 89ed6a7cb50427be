/*
 * Stateless function object that is true only for SectionItem entries.
 */
package app.lineup

object IsItemPredicate : (LineupSectionItem) -> Boolean {
  override fun invoke(p1: LineupSectionItem) = p1 is LineupSectionItem.SectionItem
}
