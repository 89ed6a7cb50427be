/*
 * Sorts merch orders oldest first by comparing their createdAt.time values; because each element
 * is cast, every element must be a MerchOrder.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.MerchOrder

/**
 * 作成日時の昇順で並び替え
 */
internal class MerchOrderCreatedAtComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int = (o1 as MerchOrder).createdAt.time.compareTo((o2 as MerchOrder).createdAt.time)
}
