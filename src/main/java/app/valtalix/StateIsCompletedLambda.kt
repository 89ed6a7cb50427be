/*
 * A predicate that is true only for State.Completed instances and false for every other State.
 */
package app.valtalix

internal object StateIsCompletedLambda : Function1<State, Boolean> {
   override fun invoke(state: State): Boolean {
      return state is State.Completed
   }
}
