/*
 * Matches a Pass whose passId equals the passId of the Pass captured at construction.
 */
package app.api2

import com.solbevia.fespli.model.Pass

internal class PassIdFilter(private val pass: Pass) : (Pass) -> Boolean {
    override fun invoke(p: Pass): Boolean {
        return p.passId == pass.passId
    }
}
