/*
 * Lists the invitation methods and looks up each one's title, detail, icon and not-supported text
 * by a resource name built from the lowercased constant. This means renaming a constant changes
 * every resource name it needs, and each lookup result is nullable.
 */
package com.solbevia.fespli.party

import android.content.Context
import android.graphics.drawable.Drawable
import com.solbevia.fespli.extension.getDrawableByName
import com.solbevia.fespli.extension.getStringByName
import java.util.Locale

enum class PartyInvitationMethod {
    LINE,
    EMAIL,
    SMS,;

    fun title(context: Context): String? {
        // Locale.ROOT keeps the lowercasing independent of the device locale; for example, SMS
        // becomes party_invitation_method_sms.
        return context.getStringByName("party_invitation_method_${name.lowercase(Locale.ROOT)}")
    }

    fun detail(context: Context): String? {
        return context.getStringByName("party_invitation_method_${name.lowercase(Locale.ROOT)}_detail")
    }

    fun icon(context: Context): Drawable? {
        return context.getDrawableByName(name.lowercase(Locale.ROOT))
    }

    fun notSupportedMessage(context: Context): String? {
        return context.getStringByName("party_invitation_method_${name.lowercase(Locale.ROOT)}_not_supported")
    }
}
