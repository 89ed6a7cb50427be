/*
 * Extensions for parsing links and dates, filling %{key} placeholders, and grouping and searching
 * Japanese and Latin text. Search and grouping share one normalisation path: each character is
 * uppercased, full-width digits and letters become half-width, and katakana becomes hiragana. As a
 * result, column, columnType and includes treat those forms alike.
 */
package com.solbevia.fespli.extension

import android.net.Uri
import android.text.Editable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns null both when parsing throws and when the result has no scheme, so "path/only" gives
 * null.
 */
fun String.asUri(): Uri? {
    return kotlin.runCatching {
        Uri.parse(this)
    }.getOrNull()?.takeIf {
        it.isValid()
    }
}

/**
 * A Uri is usable as a link only when it names a scheme; Uri.parse turns any other text into a
 * relative reference.
 */
fun Uri.isValid(): Boolean = !scheme.isNullOrEmpty()

fun linkTo(href: String, text: String): String {
    return "<a href=\"$href\">$text</a>"
}

/**
 * Uses only the first character and throws on an empty string. For example, "ｂook" uppercases to
 * 'Ｂ' and then narrows to 'B'.
 */
fun String.normalizedForColumn(): Char {
    return first()
        .uppercaseChar()
        .fullWidthToHalfWidth()
        .katakanaToHiragana()
}

fun String.normalizedForSearch(): String {
    return uppercase(Locale.getDefault())
        .map { it.fullWidthToHalfWidth() }
        .map { it.katakanaToHiragana() }
        .joinToString("")
}

/**
 * Matches a substring after both sides are normalised, so "カキ" is found in "かきごおり". An empty query
 * always matches.
 */
fun String.includes(query: String): Boolean {
    val fromString = normalizedForSearch()
    val toQuery = query.normalizedForSearch()
    return fromString.contains(toQuery)
}

/**
 * Maps the first character to the head kana of its row in hiragana code point order, with small
 * kana included, and keeps A to Z as they are. Anything else, such as a digit, becomes '#'. For
 * example, "キツネ" normalises to 'き', which falls in 'か' until 'さ' and gives 'か'.
 */
fun String.column(): Char {
    var first = normalizedForColumn()
    if (first in 'ぁ' until 'か') {
        first = 'あ'
    } else if (first in 'か' until 'さ') {
        first = 'か'
    } else if (first in 'さ' until 'た') {
        first = 'さ'
    } else if (first in 'た' until 'な') {
        first = 'た'
    } else if (first in 'な' until 'は') {
        first = 'な'
    } else if (first in 'は' until 'ま') {
        first = 'は'
    } else if (first in 'ま' until 'ゃ') {
        first = 'ま'
    } else if (first in 'ゃ' until 'ら') {
        first = 'や'
    } else if (first in 'ら' until 'ゎ') {
        first = 'ら'
    } else if (first in 'わ' until 'ゔ') {
        first = 'わ'
    } else if (first in 'A'..'Z') {
        first = first
    } else {
        first = '#'
    }
    return first
}

fun String.columnType(): ColumnType {
    return when (normalizedForColumn()) {
        in 'ぁ' until 'ゔ' -> ColumnType.JAPANESE
        in 'A'..'Z' -> ColumnType.ALPHABET
        else -> ColumnType.UNKNOWN
    }
}

fun String.isValidEmail(): Boolean {
    return contains("@")
}

fun String.toEditable(): Editable {
    return Editable.Factory.getInstance().newEditable(this)
}

/**
 * Tries "yyyy-MM-dd" first, then "yyyy/MM/dd", and returns null only when both attempts throw.
 */
fun String.toDate(): Date? {
    return (
        kotlin.runCatching {
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(this)
        }.getOrNull()
            ?: kotlin.runCatching {
                SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).parse(this)
            }.getOrNull()
        )
}

val String.underscored: String
    get() = replace("-", "_")

fun String.interpolated(key: String, value: String): String {
    return this.replace("%{${key}}", value)
}

/**
 * Applies entries one by one in the map's iteration order, so a value that contains a later key's
 * placeholder is replaced too. For example, "%{a}" with a→"%{b}" and then b→"x" yields "x".
 */
fun String.interpolated(map: Map<String, String>): String {
    var result = this
    map.entries.forEach {
        result = result.interpolated(it.key, it.value)
    }
    return result
}

fun Char.fullWidthToHalfWidth() = when (this) {
    in '０'..'９' -> '0' + this.minus('０')
    in 'Ａ'..'Ｚ' -> 'A' + this.minus('Ａ')
    in 'ａ'..'ｚ' -> 'a' + this.minus('ａ')
    else -> this
}

/**
 * Shifts katakana by a fixed offset into hiragana. ヵ, ヶ and ヴ lie outside that shifted range, so
 * each is mapped by hand.
 */
fun Char.katakanaToHiragana() = when (this) {
    in 'ァ' until 'ヴ' -> 'ぁ' + this.minus('ァ')
    'ヵ' -> 'か'
    'ヶ' -> 'け'
    'ヴ' -> 'う'
    else -> this
}
