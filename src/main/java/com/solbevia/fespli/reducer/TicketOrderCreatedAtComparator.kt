/*
 * Sorts ticket orders in ascending order by comparing their createdAt values directly; every
 * element must be a TicketOrder.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.TicketOrder

/**
 * 作成日時の昇順で並び替え
 */
internal class TicketOrderCreatedAtComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int = (o1 as TicketOrder).createdAt.compareTo((o2 as TicketOrder).createdAt)
}
