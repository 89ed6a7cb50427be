package com.solbevia.fespli.admisson

import android.graphics.Bitmap
import java.util.Date

/**
 * Each subtype pairs with its own view holder subtype, so a new subtype needs a matching holder
 * and bind.
 */
sealed class AdmissionCompletionItem {
    data class Header (val messages: List<String>): AdmissionCompletionItem() {
        companion object {
            // Optional color resource names looked up at bind time; null falls back to the defaults
            var okColorName: String? = null
            var ngColorName: String? = null
            var messageLabelColorName: String? = null
        }
    }
    /**
     * ok picks the detail color: secondary text when true, alert color when false.
     */
    data class Info(val title: String?, val detail: String?, val ok: Boolean): AdmissionCompletionItem()
    data class Image(val title: String?, val detail: String?, val bitmap: Bitmap, val takenAt: Date): AdmissionCompletionItem()
}
