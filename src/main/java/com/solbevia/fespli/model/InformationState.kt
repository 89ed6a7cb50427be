/*
 * Pairs the loaded information pages with their categories; both lists can be reassigned.
 */
package com.solbevia.fespli.model

data class InformationState(
    var items: List<Information>,
    var categories: List<InformationCategory>
)
