/*
 * Implemented by the parent fragment, which handles the taps and decides each item's selection
 * state.
 */
package com.solbevia.fespli.choice

interface ChoiceFragmentListener {
    fun onChoiceClick(fragment: ChoiceFragment, item: ChoiceViewItem.Item)
    fun choiceState(fragment: ChoiceFragment, item: ChoiceViewItem.Item): ChoiceState
}
