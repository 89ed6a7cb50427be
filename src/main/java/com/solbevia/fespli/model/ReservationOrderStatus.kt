/*
 * Lists the reservation order states with their lowercase wire names for kotlinx serialization.
 * From each state it derives display data: a label found by a resource key built from the name,
 * lottery-only labels, two membership flags and a text color.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.annotation.ColorInt
import com.solbevia.fespli.R
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getColorWithCompat
import com.solbevia.fespli.extension.getStringByName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
enum class ReservationOrderStatus {

    @SerialName("init")
    INIT,

    @SerialName("waiting")
    WAITING,

    @SerialName("completed")
    COMPLETED,

    @SerialName("canceled")
    CANCELED,

    @SerialName("win")
    WIN,

    @SerialName("lose")
    LOSE,

    @SerialName("applied")
    APPLIED,

    @SerialName("purchased")
    PURCHASED,

    @SerialName("failed")
    FAILED,

    @SerialName("aborted")
    ABORTED,

    @SerialName("waiting_for_confirmation")
    WAITING_FOR_CONFIRMATION,

    @SerialName("waiting_for_payment")
    WAITING_FOR_PAYMENT,

    @SerialName("payment_processing")
    PAYMENT_PROCESSING;

    fun text(context: Context): String? {
        return context
                .getStringByName("reservation_order_status_${name.lowercase(Locale.ROOT)}")
    }

    /**
     * Only WIN and LOSE yield a label; all other states return null.
     */
    fun textForLottery(context: Context): String? {
        return when (this) {
            WIN, LOSE -> {
                text(context)
            }
            else -> null
        }
    }

    val active: Boolean
        get() {
            return when (this) {
                WAITING, APPLIED, COMPLETED, WIN, PURCHASED -> true
                else -> false
            }
        }

    val visibleInMyTicket: Boolean
        get() {
            return when (this) {
                APPLIED, WAITING_FOR_PAYMENT, PAYMENT_PROCESSING, LOSE -> true
                else -> false
            }
        }

    /**
     * The named color lookup is tried first, then the bundled resource. The when lists all
     * thirteen states without an else branch, so a new state will not compile until it is given a
     * color.
     */
    @ColorInt
    fun textColor(context: Context): Int {
        return when (this) {
            WAITING, APPLIED, WAITING_FOR_PAYMENT, PAYMENT_PROCESSING, LOSE,
            INIT, CANCELED, FAILED, ABORTED, WAITING_FOR_CONFIRMATION -> {
                context.getColorByName("textColorTertiary")
                        ?: context.getColorWithCompat(R.color.textColorTertiary)
            }
            COMPLETED, WIN, PURCHASED -> {
                context.getColorByName("colorSuccess")
                        ?: context.getColorWithCompat(R.color.colorSuccess)
            }
        }
    }

}
