/*
 * Defines the closed set of item kinds that make up a reservation order's payment details, each
 * kind holding only the values it needs; because the class is sealed, a `when` over an item can
 * cover every kind without an else branch.
 */
package com.solbevia.fespli.reservation_order

import com.solbevia.fespli.model.ReservationOrderable

// 予約情報の項目
sealed class ReservationOrderPaymentItem {
    /**
     * Holds no data, so a single shared instance serves every occurrence and compares equal only
     * to itself.
     */
    object Space : ReservationOrderPaymentItem()
    // 予約対象
    data class Orderable(val orderable: ReservationOrderable) : ReservationOrderPaymentItem()
    // 数量
    data class Quantity(val title: String, val value: Int, val canAdd: Boolean, val canRemove: Boolean)
        : ReservationOrderPaymentItem()
    // 価格
    data class Price(val title: String?, val value: Int) : ReservationOrderPaymentItem()
    // 顧客のアドレス
    data class Customer(val userAddress: String?, val editable: Boolean) : ReservationOrderPaymentItem()
    // 決済方法
    data class Payment(val method: String?, val editable: Boolean) : ReservationOrderPaymentItem()
    // インフォメーション
    data class Info(val title: String?, val detail: String?) : ReservationOrderPaymentItem()
}
