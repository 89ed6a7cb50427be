/*
 * Passed to ChoiceAdapter by ChoiceFragment, which forwards both calls to its parent.
 */
package com.solbevia.fespli.choice

interface ChoiceRecyclerViewListener {
    fun onChoiceClick(item: ChoiceViewItem.Item)
    fun choiceState(item: ChoiceViewItem.Item): ChoiceState
}
