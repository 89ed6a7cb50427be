/*
 * Predicate that matches any LineupFilterChoice whose id equals the stored choice's id.
 */
package app.binding

/**
 * LineupFilterChoice 用マッチャ
 */
class ChoiceMatcher(val choice: LineupFilterChoice)
    : (LineupFilterChoice) -> Boolean {
    override fun invoke(it: LineupFilterChoice) =
        it.id == choice.id
}
