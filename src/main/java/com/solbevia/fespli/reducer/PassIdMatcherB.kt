/*
 * Matches a pass by comparing its id with the id of the target held since construction.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.Pass

internal class PassIdMatcherB(private val target: Pass) : (Pass) -> Boolean {

    override fun invoke(pass: Pass): Boolean {
        return pass.id == target.id
    }
}
