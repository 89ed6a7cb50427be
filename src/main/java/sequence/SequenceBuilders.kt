/*
 * Builds sequences: a null seed or an empty argument list gives EmptySequence, and otherwise a
 * GeneratorSequence starting from the seed or the array as a sequence.
 */
package sequence

import common.SequenceBuilders2

internal open class SequenceBuilders : SequenceBuilders2() {
    fun <T : Any> generateSequence(seed: T?, nextFunction:(T)-> T?): Sequence<T> =
            if (seed == null) EmptySequence else GeneratorSequence({ seed }, getNextValue = nextFunction)


    fun <T> sequenceOf(vararg list: T): Sequence<T> = if (list.isEmpty() && list.size == 0) EmptySequence else list.asSequence()

}
