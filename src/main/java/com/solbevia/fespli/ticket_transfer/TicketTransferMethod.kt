/*
 * Lists the transfer channels and builds each one's resource names from its lowercased enum name,
 * so a new constant also needs matching string and drawable resources.
 */
package com.solbevia.fespli.ticket_transfer

import android.content.Context

import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName

import java.util.Locale

enum class TicketTransferMethod {
    LINE, EMAIL, SMS;

    /**
     * Locale.ROOT keeps the lowercasing the same under any device locale; for example, LINE
     * becomes ticket_transfer_method_line.
     */
    fun title(context: Context) =
        context.getStringByName("ticket_transfer_method_${name.lowercase(Locale.ROOT)}")

    fun detail(context: Context) =
        context.getStringByName("ticket_transfer_method_${name.lowercase(Locale.ROOT)}_detail")

    fun icon(context: Context) =
        context.getDrawableByName(name.lowercase(Locale.ROOT))

    fun notSupportedMessage(context: Context) =
        context.getStringByName("ticket_transfer_method_${name.lowercase(Locale.ROOT)}_not_supported")
}
