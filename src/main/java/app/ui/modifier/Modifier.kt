/*
 * Describes modifier chains built from single Elements, CombinedModifier pairs and the
 * EmptyModifier companion, which acts as the identity for then. foldIn visits elements first to
 * last and foldOut last to first.
 */
package app.ui.modifier

interface Modifier {

    infix fun then(other: Modifier): Modifier

    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    fun <R> foldOut(initial: R, operation: (Element, R) -> R): R

    fun all(predicate: (Element) -> Boolean): Boolean

    interface Element : Modifier {

        override fun all(predicate: (Element) -> Boolean) = predicate(this)

        /**
         * An element followed by the empty modifier stays a bare element.
         */
        override infix fun then(other: Modifier) =
                if (other === EmptyModifier) this
                else CombinedModifier(this, other)

        override fun <R> foldIn(initial: R, operation: (R, Element) -> R) =
                operation(initial, this)

        override fun <R> foldOut(initial: R, operation: (Element, R) -> R) =
                operation(this, initial)
    }

    companion object EmptyModifier : Modifier {

        /**
         * With no elements, all is vacuously true and both folds return the initial value
         * unchanged.
         */
        override fun all(predicate: (Element) -> Boolean) = true

        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial

        override fun <R> foldOut(initial: R, operation: (Element, R) -> R): R = initial

        override fun toString() = "Modifier"

        override infix fun then(other: Modifier): Modifier = other
    }
}
