/*
 * Matches section headers whose key equals the stored text exactly.
 */
package app.lineup

class HeaderTextPredicate(private val text: String) : (LineupSectionItem) -> Boolean {
  override fun invoke(p1: LineupSectionItem) = p1 is LineupSectionItem.SectionHeader && p1.key == text
}
