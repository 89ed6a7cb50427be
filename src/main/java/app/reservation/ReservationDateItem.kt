package app.reservation

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.model.TicketOwner

/**
 * 予約日程画面のRecycler要素タイプ
 */
sealed class ReservationDateItem {

    /**
     * ヘッダータイプ
     *
     * @param description 説明文
     */
    data class Header(val description: String?) : ReservationDateItem()

    /**
     * 券種区分ヘッダータイプ
     *
     * @param ticket 券種
     */
    data class TicketSectionHeader(val ticket: Ticket) : ReservationDateItem()

    /**
     * 日時タイプ
     *
     * @param customer 購入者
     * @param date 日時
     * @param hasOrder 申込済みのフラグ
     */
    data class Item(
        val customer: TicketOwner,
        val date: FestivalDate,
        val hasOrder: Boolean
    ) : ReservationDateItem()
}
