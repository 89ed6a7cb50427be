package com.solbevia.fespli.extension

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/**
 * A price in whole yen with grouping, e.g. 1200 gives "¥1,200".
 */
val Int.asPrice: String
    get() = "¥" + NumberFormat.getNumberInstance(Locale.JAPAN).format(this)

/**
 * A coin quantity with the grouping of the context's locale, e.g. 1200 gives "1,200".
 */
fun Int.asCoin(context: Context): String =
    NumberFormat.getNumberInstance(context.resources.configuration.locales[0]).format(this)
