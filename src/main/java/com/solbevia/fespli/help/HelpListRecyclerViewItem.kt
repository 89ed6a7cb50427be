/*
 * Models the two row kinds of a help list, a header with an optional name and an entry wrapping a
 * Help, each reporting a ViewType whose raw integer fromInt maps back.
 */
package com.solbevia.fespli.help

import com.solbevia.fespli.model.Help

sealed class HelpListRecyclerViewItem() {
    abstract val viewType: ViewType

    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        ITEM(1);

        companion object {
            /**
             * A raw value other than 0 or 1 matches nothing, so first throws
             * NoSuchElementException.
             */
            fun fromInt(value: Int): ViewType = ViewType.values().first { it.rawValue == value }
        }
    }

    data class Header(val name: String?): HelpListRecyclerViewItem() {
        override val viewType: ViewType
            get() = ViewType.HEADER
    }

    data class Item(val help: Help): HelpListRecyclerViewItem() {
        override val viewType: ViewType
            get() = ViewType.ITEM
    }
}
