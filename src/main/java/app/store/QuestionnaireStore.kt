/*
 * A store that holds only its prefix and adds no operations.
 */
package app.store

data class QuestionnaireStore(override val prefix: String?) : Store<Any> {
}
