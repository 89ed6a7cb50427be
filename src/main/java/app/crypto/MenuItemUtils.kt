/*
 * Combines arithmetic on 233-bit binary field elements, curve lookups across a fixed series of
 * registries, and small Android, coroutine and collection helpers. Elements are four-word
 * LongArrays. Multiplying or squaring yields eight words that fieldReduce folds back to four, and
 * fieldMultiplyExt builds its product from fieldSplitLimbs and fieldMultiplyWord. The curve
 * lookups try the registries in one shared order and return the first hit or null.
 */
package app.crypto

import android.content.Context
import android.view.MenuItem
import androidx.compose.runtime.MonotonicFrameClock
import androidx.core.graphics.drawable.DrawableCompat
import ansicurves.AnsiCurves
import app.ui3.getColorByName
import bits.BitSpread
import curve25519.Curve25519Instance
import curves.Curve
import curves.CurveFactory
import curves.CurveRegistry
import elements.FieldElement
import identifiers.AlgorithmName
import java.util.Enumeration
import java.util.Vector
import kotlin.coroutines.CoroutineContext
import names.NameUtils
import oidnames.OidNames
import othercurves.OtherCurves
import primecurves.PrimeCurves
import reactive.PairedSource
import seccurves.SecCurves
import shortnames.ShortNames
import sources.Single
import teletrustcurves.TeleTrustCurves

/** Packs two floats into one long, the first one in the high 32 bits. */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toBits().toLong()
    // The mask stops sign extension of the second float: for -1f its bits 0xBF800000 would widen
    // to 0xFFFFFFFFBF800000 and overwrite the high half.
    return (second.toBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun newFieldElement(): FieldElement {
    return FieldElement(0)
}

/**
 * Accepts [0, size): checkIndex(2, 3) passes, checkIndex(3, 3) throws, and with size 0 every index
 * throws.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
    }
}

fun <T> addAllElements(vector: Vector<T>, elements: Enumeration<out T>) {
    while (elements.hasMoreElements()) {
        vector.addElement(elements.nextElement())
    }
}

// Binary field arithmetic on 233-bit elements held in four longs; unreduced products use eight.

fun fieldAddExt(x: LongArray, y: LongArray, zz: LongArray) {
    // Binary field addition is xor without carries; each index is read before it is written, so zz
    // may be the same array as x or y.
    zz[0] = x[0] xor y[0]
    zz[1] = x[1] xor y[1]
    zz[2] = x[2] xor y[2]
    zz[3] = x[3] xor y[3]
    zz[4] = x[4] xor y[4]
    zz[5] = x[5] xor y[5]
    zz[6] = x[6] xor y[6]
    zz[7] = x[7] xor y[7]
}

/** Looks up a curve by name in each registry in turn. */
fun curveByName(name: String): Curve? {
    // The first registry that maps the name and yields a curve wins, so a name in several
    // registries resolves to the earliest one. The TeleTrust step uses the name unnormalized, and
    // short names resolve through PrimeCurves.curveFor.
    val oid = CurveRegistry.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
    var curve: Curve? = if (oid != null) (CurveRegistry.factoriesByOid[oid] as CurveFactory?)?.create() else null
    if (curve == null) {
        val primeOid = PrimeCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
        curve = if (primeOid == null) null else PrimeCurves.curveFor(primeOid)
    }
    if (curve == null) {
        val shortOid = ShortNames.oidsByName[NameUtils.shortNameKey(name)] as AlgorithmName?
        curve = if (shortOid != null) PrimeCurves.curveFor(shortOid) else null
    }
    if (curve == null) {
        val ansiOid = AnsiCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
        curve = if (ansiOid != null) (AnsiCurves.factoriesByOid[ansiOid] as CurveFactory?)?.create() else null
    }
    if (curve == null) {
        val secOid = SecCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
        curve = if (secOid != null) (SecCurves.factoriesByOid[secOid] as CurveFactory?)?.create() else null
    }
    if (curve == null) {
        val teleTrustOid = TeleTrustCurves.oidsByName[name] as AlgorithmName?
        curve = if (teleTrustOid == null) null else TeleTrustCurves.curveFor(teleTrustOid)
    }
    if (curve == null) {
        val otherOid = OtherCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
        curve = if (otherOid != null) (OtherCurves.factoriesByOid[otherOid] as CurveFactory?)?.create() else null
    }
    return curve
}

/** Looks up a curve by identifier in each registry in turn. */
fun curveByOid(oid: AlgorithmName): Curve? {
    var curve: Curve? = (CurveRegistry.factoriesByOid[oid] as CurveFactory?)?.create()
    if (curve == null) {
        curve = PrimeCurves.curveFor(oid)
    }
    if (curve == null) {
        curve = (AnsiCurves.factoriesByOid[oid] as CurveFactory?)?.create()
    }
    if (curve == null) {
        curve = (SecCurves.factoriesByOid[oid] as CurveFactory?)?.create()
    }
    if (curve == null) {
        curve = TeleTrustCurves.curveFor(oid)
    }
    if (curve == null) {
        curve = (OtherCurves.factoriesByOid[oid] as CurveFactory?)?.create()
    }
    return curve
}

/** Returns the frame clock of this context, or throws if it has none. */
fun CoroutineContext.requireFrameClock(): MonotonicFrameClock {
    return this[MonotonicFrameClock]
        ?: error("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")
}

/** Looks up the name of a curve identifier in each registry in turn. */
fun curveName(oid: AlgorithmName): String? {
    // Unlike curveByOid this also checks the short-name table, and it falls back to the general
    // identifier name table when every curve registry misses.
    var name = CurveRegistry.namesByOid[oid] as String?
    if (name == null) {
        name = PrimeCurves.namesByOid[oid] as String?
    }
    if (name == null) {
        name = ShortNames.namesByOid[oid] as String?
    }
    if (name == null) {
        name = AnsiCurves.namesByOid[oid] as String?
    }
    if (name == null) {
        name = SecCurves.namesByOid[oid] as String?
    }
    if (name == null) {
        name = TeleTrustCurves.nameFor(oid)
    }
    if (name == null) {
        name = OtherCurves.namesByOid[oid] as String?
    }
    return name ?: OidNames.namesByOid[oid] as String?
}

/** Looks up the identifier of a curve name in each registry in turn. */
fun curveOid(name: String): AlgorithmName? {
    var oid = CurveRegistry.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
    if (oid == null) {
        oid = PrimeCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
    }
    if (oid == null) {
        oid = ShortNames.oidsByName[NameUtils.shortNameKey(name)] as AlgorithmName?
    }
    if (oid == null) {
        oid = AnsiCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
    }
    if (oid == null) {
        oid = SecCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
    }
    if (oid == null) {
        oid = TeleTrustCurves.oidFor(name)
    }
    if (oid == null) {
        oid = OtherCurves.oidsByName[NameUtils.normalizedKey(name)] as AlgorithmName?
    }
    // Matches only the exact lowercase spelling, and only after every registry missed.
    return if (oid == null && name == "curve25519") Curve25519Instance.oid else oid
}

/** Splits a four-word element into 59-bit limbs. */
fun fieldSplitLimbs(x: LongArray, z: LongArray) {
    // Bits 0–58 go to z[0], 59–117 to z[1], 118–176 to z[2] and 177–232 to z[3]; z[3] is unmasked
    // and holds 56 bits as long as x[3] has nothing above bit 40.
    val x0 = x[0]
    val x1 = x[1]
    val x2 = x[2]
    val x3 = x[3]
    z[0] = x0 and 0x7ffffffffffffffL
    z[1] = ((x0 ushr 59) xor (x1 shl 5)) and 0x7ffffffffffffffL
    z[2] = ((x1 ushr 54) xor (x2 shl 10)) and 0x7ffffffffffffffL
    z[3] = (x2 ushr 49) xor (x3 shl 15)
}

/** Karatsuba multiplication into an unreduced eight-word product. */
fun fieldMultiplyExt(x: LongArray, y: LongArray, zz: LongArray) {
    // Until the final repacking, zz index i is the 59-bit slot at bit 59·i, so limb products fit
    // in two slots and are xored without carries.
    val a = LongArray(4)
    val b = LongArray(4)
    fieldSplitLimbs(x, a)
    fieldSplitLimbs(y, b)
    val table = LongArray(8)
    fieldMultiplyWord(table, a[0], b[0], zz, 0)
    fieldMultiplyWord(table, a[1], b[1], zz, 1)
    fieldMultiplyWord(table, a[2], b[2], zz, 2)
    fieldMultiplyWord(table, a[3], b[3], zz, 3)
    // Folding from the top down uses each lower word before it changes. With the cross products at
    // offsets 1 and 3 this yields the Karatsuba results for limbs 0–1 and 2–3, so the order of
    // folds and calls must not change.
    for (i in 5 downTo 1) {
        zz[i] = zz[i] xor zz[i - 1]
    }
    fieldMultiplyWord(table, a[0] xor a[1], b[0] xor b[1], zz, 1)
    fieldMultiplyWord(table, a[2] xor a[3], b[2] xor b[3], zz, 3)
    // The distance-2 fold and the half-sum products below complete the outer Karatsuba level.
    for (i in 7 downTo 2) {
        zz[i] = zz[i] xor zz[i - 2]
    }
    val a02 = a[0] xor a[2]
    val a13 = a[1] xor a[3]
    val b02 = b[0] xor b[2]
    val b13 = b[1] xor b[3]
    fieldMultiplyWord(table, a02 xor a13, b02 xor b13, zz, 3)
    val partial = LongArray(3)
    fieldMultiplyWord(table, a02, b02, partial, 0)
    fieldMultiplyWord(table, a13, b13, partial, 1)
    val p0 = partial[0]
    val p1 = partial[1]
    val p2 = partial[2]
    val z2 = zz[2] xor p0
    zz[2] = z2
    val z3 = p0 xor p1 xor zz[3]
    zz[3] = z3
    val z4 = p1 xor p2 xor zz[4]
    zz[4] = z4
    val z5 = p2 xor zz[5]
    zz[5] = z5
    val z0 = zz[0]
    val z1 = zz[1]
    val z6 = zz[6]
    val z7 = zz[7]
    // Repacks 59-bit slots into 64-bit words: word k is slot k shifted right by 5·k xor slot k+1
    // shifted left by 59 − 5·k, e.g. word 2 = (z2 ushr 10) xor (z3 shl 49).
    zz[0] = z0 xor (z1 shl 59)
    zz[1] = (z1 ushr 5) xor (z2 shl 54)
    zz[2] = (z2 ushr 10) xor (z3 shl 49)
    zz[3] = (z3 ushr 15) xor (z4 shl 44)
    zz[4] = (z4 ushr 20) xor (z5 shl 39)
    zz[5] = (z5 ushr 25) xor (z6 shl 34)
    zz[6] = (z6 ushr 30) xor (z7 shl 29)
    zz[7] = z7 ushr 35
}

/** Carry-less multiplies two 59-bit limbs and xors the result into z at offset. */
fun fieldMultiplyWord(table: LongArray, x: Long, y: Long, z: LongArray, offset: Int) {
    // table[k] is y times the 3-bit polynomial k without carries, e.g. table[3] = (y shl 1) xor y.
    // Index 0 is never written and stays zero, and every call rewrites entries 1 to 7.
    table[1] = y
    table[2] = y shl 1
    table[3] = table[2] xor y
    val y3 = table[3]
    table[4] = y shl 2
    table[5] = table[4] xor y
    table[6] = y3 shl 1
    table[7] = table[6] xor y
    val low = x.toInt()
    // The lowest six bits use two 3-bit lookups; the loop then takes six bits at shifts 54, 48, …
    // 6, nine passes, covering the 59-bit limb.
    var lo = (table[(low ushr 3) and 7] shl 3) xor table[low and 7]
    var hi = 0L
    var shift = 54
    do {
        val bits = (x ushr shift).toInt()
        val product = (table[(bits ushr 3) and 7] shl 3) xor table[bits and 7]
        lo = lo xor (product shl shift)
        // Kotlin uses only the low six bits of a shift count, so ushr -shift is ushr (64 − shift),
        // which catches what shl pushed out of lo.
        hi = hi xor (product ushr -shift)
        shift -= 6
    } while (shift > 0)
    // The low 59 bits go to slot offset and the rest to slot offset + 1, with hi moved up by 5;
    // both are xored into what is already there.
    z[offset] = z[offset] xor (0x7ffffffffffffffL and lo)
    z[offset + 1] = z[offset + 1] xor ((lo ushr 59) xor (hi shl 5))
}

fun fieldSquareExt(x: LongArray, zz: LongArray) {
    BitSpread.spread(4, x, zz)
}

fun fieldMultiply(x: LongArray, y: LongArray, z: LongArray) {
    val tt = LongArray(8)
    fieldMultiplyExt(x, y, tt)
    fieldReduce(tt, z)
}

/** Reduces an eight-word product to a four-word element. */
fun fieldReduce(xx: LongArray, z: LongArray) {
    // All words are read before z is written, so xx and z may overlap; t5, t4 and t3 are words 5,
    // 4 and 3 after the top words are folded into them.
    val x0 = xx[0]
    val x1 = xx[1]
    val x2 = xx[2]
    val x3 = xx[3]
    val x4 = xx[4]
    val x5 = xx[5]
    val x6 = xx[6]
    val x7 = xx[7]
    val t5 = x5 xor (x7 ushr 31)
    val t4 = x4 xor ((x7 ushr 41) xor (x7 shl 33)) xor (x6 ushr 31)
    val t3 = x3 xor (x7 shl 23) xor ((x6 ushr 41) xor (x6 shl 33)) xor (t5 ushr 31)
    // carry holds t3's bits from 233 up, folded in at word 0 and, shifted by 10, into word 1; z[3]
    // keeps 41 bits, since 192 + 41 = 233.
    val carry = t3 ushr 41
    z[0] = x0 xor (t4 shl 23) xor carry
    z[1] = (carry shl 10) xor (x1 xor (t5 shl 23) xor ((t4 ushr 41) xor (t4 shl 33)))
    z[2] = x2 xor (x6 shl 23) xor ((t5 ushr 41) xor (t5 shl 33)) xor (t4 ushr 31)
    z[3] = 0x1ffffffffffL and t3
}

/** Tints the menu item's icon with the color looked up by name. */
fun MenuItem.tintMenuItemIcon(
    context: Context,
    colorName: String
) {
    // Does nothing when the item has no icon or the color name is not found.
    val newIcon = icon
    if (newIcon != null) {
        val color: Number? = getColorByName(context, colorName)
        if (color != null) {
            DrawableCompat.setTint(newIcon, color.toInt())
        }
    }
}

fun fieldSquare(x: LongArray, z: LongArray) {
    val tt = LongArray(8)
    BitSpread.spread(4, x, tt)
    fieldReduce(tt, z)
}

/** Squares x repeatedly, count times, into z. */
fun fieldSquareN(x: LongArray, count: Int, z: LongArray) {
    // x is read only once, so z may equal x. A count of 3 gives x squared three times, and a count
    // of 0 or less still squares once, since the check comes after the reduce.
    val tt = LongArray(8)
    BitSpread.spread(4, x, tt)
    var remaining = count
    while (true) {
        fieldReduce(tt, z)
        if (--remaining <= 0) {
            return
        }
        BitSpread.spread(4, z, tt)
    }
}

fun pairSources(source: Single?, other: Single) = PairedSource(source, other)
