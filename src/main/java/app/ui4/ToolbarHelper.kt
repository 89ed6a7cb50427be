/*
 * Gathers unrelated top-level helpers: DER encoding of raw ECDSA signatures, argument and index
 * checks that build formatted messages, theme color lookup and color math, a two-way mapping
 * between digest names, algorithm identifiers and digest objects, searches for semantics layers in
 * a UI node tree, text-size interpolation, and toolbar setup. The functions keep no state of their
 * own; isLightColor borrows a per-thread buffer from ColorMath.tempArray. badPositionIndex builds
 * the messages for the position checks, and findSemanticsNode sets up the empty queue that
 * searchSemanticsNode drains.
 */
package app.ui4

import actionbar.MenuCallback
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.Toolbar
import asn1.NullValue
import attrs.ThemeAttributes
import colors.ColorMath
import com.google.android.gms.internal.measurement.z9_2
import app.network.serialization.SerializationConverterFactory
import app.network.serialization.Serializer
import digests.Sha1Hash
import digests.Sha224Hash
import digests.Sha256Hash
import digests.Sha384Hash
import digests.Sha512Hash
import http.ContentType
import app.messaging.MathUtils
import app.crypto.MenuItemUtils
import nist.NistObjectIds
import nodes.SemanticsLayer
import nodes.UiNode
import oiw.OiwObjectIds
import org.bouncycastle.crypto.p_2
import resources.ColorResolver
import security.CryptoException
import segments.SegmentNode
import segments.SegmentSymbols
import serial.JsonSerializer
import text.TextFormat
import textunits.TextUnits
import theme.ThemeUtils
import units.TextSize
import units.TextSizeType
import vectors.NodeVector
import x509.AlgorithmId
import kotlin.concurrent.getOrSet

/** Converts a raw r||s ECDSA signature into its DER encoded form. */
@Throws(CryptoException::class)
fun ecdsaRawToDer(rawSignature: ByteArray): ByteArray {
    // n is half the input length; the first n bytes are r and the rest s, each big-endian.
    val n = rawSignature.size / 2
    var lenR = n
    // Strips leading zero bytes of r; lenR counts what remains, so startR points at its first
    // significant byte.
    while (lenR > 0 && rawSignature[n - lenR] == 0.toByte()) lenR--
    var startR = n - lenR
    var encodedLenR = lenR
    // A set top bit would read as negative in a DER INTEGER, so one zero pad byte is counted.
    // Example: n = 32 and r starting with 0x80 gives lenR 32 and encodedLenR 33.
    if (rawSignature[startR] < 0) encodedLenR++

    var lenS = n
    while (lenS > 0 && rawSignature[2 * n - lenS] == 0.toByte()) lenS--
    var startS = 2 * n - lenS
    var encodedLenS = lenS
    if (rawSignature[startS] < 0) encodedLenS++

    val seqLen = 2 + encodedLenR + 2 + encodedLenS
    // Longer sequences are rejected because the long-form header below carries a single length
    // byte.
    if (seqLen > 255) {
        throw CryptoException("Invalid ECDSA signature format")
    }

    val der: ByteArray
    var offset: Int
    // Short-form length when under 128, otherwise 0x81 followed by one length byte. Example:
    // encoded lengths 33 and 31 give seqLen 68, so der has 70 bytes and der[1] is 68.
    if (seqLen < 128) {
        der = ByteArray(2 + seqLen)
        der[1] = seqLen.toByte()
        offset = 2
    } else {
        der = ByteArray(3 + seqLen)
        der[1] = -127 // 0x81
        der[2] = seqLen.toByte()
        offset = 3
    }

    der[0] = 0x30
    der[offset++] = 0x02
    der[offset++] = encodedLenR.toByte()
    // Copies r so that it ends at the INTEGER's end; the skipped pad position keeps the array's
    // initial zero.
    System.arraycopy(rawSignature, startR, der, offset + encodedLenR - lenR, lenR)
    offset += encodedLenR
    der[offset++] = 0x02
    der[offset++] = encodedLenS.toByte()
    System.arraycopy(rawSignature, startS, der, offset + encodedLenS - lenS, lenS)
    return der
}

/**
 * Only builds the message, since the caller has already found the index bad. A negative index is
 * reported before a negative size, and a negative size throws instead of returning.
 */
fun badPositionIndex(desc: String, index: Int, size: Int): String {
    return when {
        index < 0 -> TextFormat.format("%s (%s) must not be negative", desc, index)
        size < 0 -> {
            val message = StringBuilder(26).append("negative size: ").append(size).toString()
            throw IllegalArgumentException(message)
        }
        else -> TextFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

fun checkLongArgument(value: Long, message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(TextFormat.format(message, value))
    }
}

fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * Unlike checkPositionIndex, an index equal to size fails here, because it names an element rather
 * than a position between elements.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        val desc = if (index < 0) {
            TextFormat.format("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            val message = StringBuilder(26).append("negative size: ").append(size).toString()
            throw IllegalArgumentException(message)
        } else {
            TextFormat.format("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(desc)
    }
}

fun checkNotNull(obj: Any?, message: String) {
    if (obj == null) {
        throw NullPointerException(message)
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // Problems with start are reported first; when both ends lie in range the fault is their
    // order, so start 2, end 1 and size 5 yield the "must not be less than" message.
    if (start < 0 || end < start || end > size) {
        val desc = when {
            start < 0 || start > size -> badPositionIndex("start index", start, size)
            end < 0 || end > size -> badPositionIndex("end index", end, size)
            else -> TextFormat.format("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(desc)
    }
}

fun checkState(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(message)
    }
}

/**
 * Scales the existing alpha rather than replacing it: alpha 200 with 128 gives 200*128/255 = 100
 * after integer division.
 */
fun withAlpha(color: Int, alpha: Int): Int {
    return ColorMath.setAlpha(color, (Color.alpha(color) * alpha) / 255)
}

fun JsonSerializer.asConverterFactory(contentType: ContentType): SerializationConverterFactory {
    return SerializationConverterFactory(contentType, Serializer.FormatSerializer(this))
}

/**
 * Depth-first; a node whose outer layer has a semantics layer is collected and its subtree
 * skipped, so only the topmost such layers on each branch are added.
 */
fun collectLayoutNodes(node: UiNode, nodes: ArrayList<SemanticsLayer>) {
    val semanticsWrapper = node.layers.outer.findSemanticsLayer()
    if (semanticsWrapper != null) {
        nodes.add(semanticsWrapper)
    } else {
        val children = node.childList() as NodeVector.ListView<*>
        val size = children.vector.size
        for (i in 0 until size) {
            val child = children.get(i) as UiNode
            collectLayoutNodes(child, nodes)
        }
    }
}

/**
 * A non-zero resourceId means the attribute refers to a color resource; otherwise data holds the
 * color value itself.
 */
fun resolveThemeColor(attr: Int, view: View): Int {
    val context = view.context
    val typedValue = ThemeAttributes.resolveOrThrow(attr, context, view.javaClass.canonicalName)
    val resId = typedValue.resourceId

    return if (resId != 0) {
        ColorResolver.getColor(context, resId)
    } else {
        typedValue.data
    }
}

/**
 * Same lookup as resolveThemeColor, but a null result from ThemeAttributes.resolve yields
 * defaultValue.
 */
fun resolveColorOrDefault(context: Context, attr: Int, defaultValue: Int): Int {
    val typedValue = ThemeAttributes.resolve(context, attr)

    return when {
        typedValue != null -> {
            val resId = typedValue.resourceId
            if (resId != 0) ColorResolver.getColor(context, resId) else typedValue.data
        }
        else -> defaultValue
    }
}

/**
 * SHA-1 carries an explicit NULL parameter, while the SHA-2 identifiers are built from the OID
 * alone. Any other name, including a differently cased one, throws.
 */
fun digestAlgorithmIdentifier(algorithm: String): AlgorithmId = when (algorithm) {
    "SHA-1" -> AlgorithmId(OiwObjectIds.sha1, NullValue.INSTANCE)
    "SHA-224" -> AlgorithmId(NistObjectIds.sha224)
    "SHA-256" -> AlgorithmId(NistObjectIds.sha256)
    "SHA-384" -> AlgorithmId(NistObjectIds.sha384)
    "SHA-512" -> AlgorithmId(NistObjectIds.sha512)
    else -> throw IllegalArgumentException("unrecognised digest algorithm: $algorithm")
}

/**
 * Inverse of digestAlgorithmIdentifier. It matches only the OID, ignores parameters, and returns a
 * new digest instance on each call.
 */
fun createDigest(identifier: AlgorithmId): p_2 = when {
    identifier.algorithm.sameAs(OiwObjectIds.sha1) -> Sha1Hash()
    identifier.algorithm.sameAs(NistObjectIds.sha224) -> Sha224Hash()
    identifier.algorithm.sameAs(NistObjectIds.sha256) -> Sha256Hash()
    identifier.algorithm.sameAs(NistObjectIds.sha384) -> Sha384Hash()
    identifier.algorithm.sameAs(NistObjectIds.sha512) -> Sha512Hash()
    else -> throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: ${identifier.algorithm}")
}

/**
 * SegmentSymbols.CLOSED fails with IllegalStateException. Null passes through, and any other value
 * that is not a SegmentNode fails the cast.
 */
fun Any?.requireSegment(): SegmentNode? = if (this === SegmentSymbols.CLOSED) {
    error("Does not contain segment")
} else {
    this as SegmentNode?
}

fun MenuCallback.hideTitle() = setDisplayHomeAsUpEnabled(false)

fun isPlaceholder(element: Any?): Boolean = element === SegmentSymbols.CLOSED

/**
 * Color 0 short-circuits to false. Only the Y luminance decides: white gives Y = 100, so 1.0 > 0.5
 * is true, while mid gray 128 linearises to about 0.216, giving Y near 21.6 and false.
 */
fun isLightColor(color: Int): Boolean {
    return if (color == 0) {
        false
    } else {
        // getOrSet creates this array once per thread and reuses it on later calls.
        val xyz = ColorMath.tempArray.getOrSet { DoubleArray(3) }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (xyz.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        // sRGB to CIE XYZ; the Y component is the relative luminance
        var r = red / 255.0
        r = if (r < 0.04045) r / 12.92 else Math.pow((r + 0.055) / 1.055, 2.4)
        var g = green / 255.0
        g = if (g < 0.04045) g / 12.92 else Math.pow((g + 0.055) / 1.055, 2.4)
        var b = blue / 255.0
        b = if (b < 0.04045) b / 12.92 else Math.pow((b + 0.055) / 1.055, 2.4)
        xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
        xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
        xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
        (xyz[1] / 100) > 0.5
    }
}

/**
 * Scales color2's alpha by alphaPercentage with rounding (255 at 0.4 becomes 102), then hands the
 * result with color1 to ColorMath.composite.
 */
fun blendColor(alphaPercentage: Float, color1: Int, color2: Int): Int {
    return ColorMath.composite(
        ColorMath.setAlpha(color2, Math.round(Color.alpha(color2) * alphaPercentage)),
        color1
    )
}

/**
 * A fraction of exactly 0.5 already selects end.
 */
fun <T> pickByFraction(fraction: Float, start: T, end: T): T = if (fraction < 0.5f) start else end

/**
 * n1 and n2 are packed text sizes. If either is unspecified, no interpolation happens and the
 * whole packed value of one side is picked by fraction.
 */
fun lerpColor(
    n1: Long, n2: Long,
    fraction: Float
): Long {
    if (TextUnits.isUnspecified(n1) || TextUnits.isUnspecified(n2)) {
        return pickByFraction(fraction, TextSize(n1), TextSize(n2)).packedValue
    } else {
        require(!(TextUnits.isUnspecified(n1) || TextUnits.isUnspecified(n2))) {
            "Cannot perform operation for Unspecified type."
        }
        // Both sizes must share a unit type, or require throws with both types described.
        require(TextSizeType.sameType(TextSize.unitType(n1), TextSize.unitType(n2))) {
            "Cannot perform operation for ${TextSizeType.describe(
                TextSize.unitType(n1)
            )} and ${TextSizeType.describe(TextSize.unitType(n2))}"
        }
        val x = MathUtils.lerp(TextSize.value(n1), TextSize.value(n2), fraction)
        // The interpolated value is packed with the bits of n1 under the 0xff00000000 mask, so
        // n1's unit bits carry over to the result.
        return TextUnits.pack(x, n1 and 0xff00000000L)
    }
}

/**
 * Checks every direct child's outer layer before descending. Children without a semantics layer
 * are appended to queue and taken from its front, giving breadth-first order. Returns null only
 * when the queue empties with nothing found.
 */
fun searchSemanticsNode(node: UiNode, queue: NodeVector<UiNode>): SemanticsLayer? {
    val children = node.childVector()
    val size = children.size

    // A leaf has no children of its own, but queued nodes remain, so the search continues from
    // them.
    if (size <= 0) {
        while (queue.size != 0) {
            val r = searchSemanticsNode(queue.removeAt(0), queue)
            if (r != null) return r
        }
        return null
    }

    val array = children.content

    var i = 0
    do {
        val child = array[i] as UiNode

        val semanticsWrapper = child.layers.outer.findSemanticsLayer()
        if (semanticsWrapper != null) {
            return semanticsWrapper
        }
        queue.add(child)
    } while (++i < size)


    while (queue.size != 0) {
        val r = searchSemanticsNode(queue.removeAt(0), queue)
        if (r != null) return r
    }
    return null
}

/**
 * Starts the search with an empty queue backed by a 16-slot array. The root itself is never
 * checked, only its descendants.
 */
fun findSemanticsNode(node: UiNode): SemanticsLayer? {
    val stack = NodeVector<UiNode>()
    stack.content = arrayOfNulls<UiNode>(16)
    stack.size = 0
    return searchSemanticsNode(node, stack)
}

/**
 * Enables the up affordance with a null indicator. It then sets the title color only if a
 * navigationBarTitle color resolves, passes the navigation icon to z9_2.t when one exists, and
 * tints every menu item with navigationBarTint.
 */
fun MenuCallback.applyToolbarStyle(toolbar: Toolbar) {
    setHomeAsUpIndicator(null)
    setDisplayHomeAsUpEnabled(true)

    ThemeUtils.getColorByName(toolbar.context, "navigationBarTitle")?.let {
        toolbar.setTitleTextColor(it.toInt())
    }

    toolbar.navigationIcon?.let {
        z9_2.t(it, toolbar.context, "navigationBarTint")
    }

    val menu = toolbar.menu
    for (index in 0 until menu.size()) {
        // A null item at an index below size() is treated as out of bounds.
        val item = menu.getItem(index) ?: throw IndexOutOfBoundsException()
        MenuItemUtils.applyTint(item, toolbar.context, "navigationBarTint")
    }
}

/**
 * Shows the title and hides the home icon before setting the text.
 */
fun MenuCallback.configureTitle(title: String) {
    setDisplayShowTitleEnabled(true)
    setDisplayShowHomeEnabled(false)
    setTitle(title)
}
