package com.solbevia.fespli.model

/**
 * Orders whose pickup is still to come: the soonest pickup first; orders without a pickup time
 * last.
 */
class OrderableListItem : Comparator<MerchOrder> {
    override fun compare(a: MerchOrder, b: MerchOrder): Int =
        compareValues(a.pickupDate?.slot?.startAt?.time ?: Long.MAX_VALUE, b.pickupDate?.slot?.startAt?.time ?: Long.MAX_VALUE)
}

/**
 * Orders whose pickup time has passed: the most recent pickup first.
 */
class PastPickupComparator : Comparator<MerchOrder> {
    override fun compare(a: MerchOrder, b: MerchOrder): Int =
        compareValues(b.pickupDate?.slot?.finishAt?.time ?: 0L, a.pickupDate?.slot?.finishAt?.time ?: 0L)
}

/**
 * Cancelled and other orders: the newest first.
 */
class OtherStatusComparator : Comparator<MerchOrder> {
    override fun compare(a: MerchOrder, b: MerchOrder): Int = b.createdAt.compareTo(a.createdAt)
}
