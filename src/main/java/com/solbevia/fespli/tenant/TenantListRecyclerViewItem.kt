/*
 * Models the rows of a tenant list: one shared header, a row per tenant marked current or not, and
 * one shared spacer, each reporting a numeric view type.
 */
package com.solbevia.fespli.tenant

import com.solbevia.fespli.model.Tenant

sealed class TenantListRecyclerViewItem {
    enum class ViewType(val rawValue: Int) {
        HEADER(0),
        ITEM(1),
        SPACE(2);

        companion object {
            /**
             * Throws NoSuchElementException when no entry has this raw value.
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    abstract val viewType: ViewType

    object Header : TenantListRecyclerViewItem() {
        override val viewType = ViewType.HEADER
    }

    data class Item(val tenant: Tenant, val isCurrent: Boolean) : TenantListRecyclerViewItem() {
        override val viewType = ViewType.ITEM
    }

    object Space : TenantListRecyclerViewItem() {
        override val viewType = ViewType.SPACE
    }
}
