package com.solbevia.fespli.extension

import java.util.Comparator

// Orders Japanese names before alphabetical ones, and unknown ones last
class LineupComparator : Comparator<String> {
    override fun compare(o1: String?, o2: String?): Int {
        val type1 = o1?.columnType() ?: ColumnType.UNKNOWN
        val type2 = o2?.columnType() ?: ColumnType.UNKNOWN

        if (type1 == type2) {
            // Equal types compare naturally, with a null name last.
            return nullsLast<String>().compare(o1, o2)
        }

        if (type1 == ColumnType.JAPANESE && type2 == ColumnType.ALPHABET) {
            return -1
        }

        if (type1 == ColumnType.ALPHABET && type2 == ColumnType.JAPANESE) {
            return 1
        }

        // Any mixed pair involving UNKNOWN puts the UNKNOWN side last.
        if (type2 == ColumnType.UNKNOWN) {
            return -1
        }

        return 1
    }
}
