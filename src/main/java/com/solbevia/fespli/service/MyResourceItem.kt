/*
 * Describes an item by its id, last update time and deletion flag.
 */
package com.solbevia.fespli.service

import java.util.Date

interface MyResourceItem {
    val resourceId: String
    val updatedAt: Date
    val isDeleted: Boolean
}
