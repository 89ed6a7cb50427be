/*
 * Callbacks that ChoiceDialogFragment forwards to its parent fragment for selection state, item
 * picks, apply and clear.
 */
package com.solbevia.fespli.choice

interface ChoiceDialogFragmentListener {
    fun choiceState(fragment: ChoiceDialogFragment, item: ChoiceViewItem.Item): ChoiceState
    fun onChoiceClick(fragment: ChoiceDialogFragment, item: ChoiceViewItem.Item)
    fun onApplyButtonClick(fragment: ChoiceDialogFragment)
    fun onClearButtonClick(fragment: ChoiceDialogFragment)
}
