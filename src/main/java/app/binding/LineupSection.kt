/*
 * Holds a list of lineup items under a string key.
 */
package app.binding

import java.util.ArrayList

data class LineupSection(val key: String, val items: ArrayList<LineupItem>)
