/*
 * Checks whether a given Pass has the same passId as the held pass.
 */
package app.binding

import com.solbevia.fespli.model.Pass

class PassIdPredicate(val pass: Pass) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as Pass).passId == pass.passId
}
