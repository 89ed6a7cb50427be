/*
 * Holds lineup items in a mutable map keyed by Int, empty by default.
 */
package app.binding

data class LineupMaster(
    val items: HashMap<Int, LineupItem> = HashMap()
)
