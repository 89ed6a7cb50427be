/*
 * Help items with their categories; both lists can be reassigned.
 */
package com.solbevia.fespli.model

data class HelpState(
    var items: List<Help>,
    var categories: List<HelpCategory>
)
