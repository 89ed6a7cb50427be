/*
 * Models the three kinds of tenant list rows, each carrying a RowType whose integer code the
 * adapter uses as the view type.
 */
package app.tenants.list

import com.solbevia.fespli.model.Tenant

sealed class ListRow {
    enum class RowType(val code: Int) {
        HEADER(0), ITEM(1), SPACE(2);

        companion object {
            /**
             * Used to map a view type back to its RowType; `first` throws NoSuchElementException
             * if no code matches.
             */
            fun fromCode(code: Int): RowType = values().first { it.code == code }
        }
    }

    abstract val type: RowType

    object HeaderRow : ListRow() {
        override val type: RowType = RowType.HEADER
    }

    data class Item(val tenant: Tenant, val isCurrent: Boolean) : ListRow() {
        override val type: RowType = RowType.ITEM
    }

    object SpaceRow : ListRow() {
        override val type: RowType = RowType.SPACE
    }
}
