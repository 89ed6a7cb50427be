/*
 * Reduces the kotlinx.serialization CompositeDecoder contract to single-value Decoder calls. Each
 * typed element read drops the descriptor and index and forwards to the matching decodeX, so a
 * subclass supplies only the primitive readers and decodeSerializableValue. Decoding is therefore
 * purely sequential: values in the input must come in the order the deserializer asks for
 * elements. The class also declares a few abstract members unrelated to decoding and a static
 * fraction helper.
 */
package app.serial

import android.view.View

import com.google.android.material.carousel.KeylineState

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

import app.ui3.ItemShape

abstract class AbstractDecoder : Decoder, CompositeDecoder {

    abstract override fun decodeShort(): Short

    abstract override fun decodeByte(): Byte

    abstract override fun decodeNull(): Nothing?

    abstract override fun decodeDouble(): Double

    abstract override fun decodeString(): String

    abstract override fun decodeChar(): Char

    abstract fun toFloat(arg: Any?): Float

    abstract override fun decodeInt(): Int

    abstract fun createItemInfo(itemShape: ItemShape, context: View): KeylineState

    abstract fun applyItemState(value: Float, item: Any?)

    abstract override fun decodeNotNullMark(): Boolean

    abstract override fun decodeBoolean(): Boolean

    abstract fun isItemVisible(context: ItemShape, controller: Int): Boolean

    abstract override fun decodeLong(): Long

    abstract override fun decodeFloat(): Float

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * Descriptor and index are ignored here and in every other element reader, so the next value
     * in the input is taken whatever field it is meant for.
     */
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return decodeChar()
    }

    /**
     * previousValue is dropped, so a fresh value is always decoded rather than merged into an
     * existing one.
     */
    override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    /**
     * No per-structure state is kept in this class, so nothing is read or checked when a structure
     * ends.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
        // No-op
    }

    override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T? {
        // A nullable deserializer decodes directly and handles null itself, and decodeNotNullMark
        // is then never called; otherwise a false mark yields null without reading a value, and
        // true reads one.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else null
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    companion object {
        @JvmStatic
        fun reverseFraction(curveAmount: Float, fraction: Float, totalScrollDistance: Float): Float {
            // Example: curveAmount 3, fraction 5, totalScrollDistance 1 gives 1 - (3 - 1) / (5 -
            // 1) = 0.5; fraction equal to totalScrollDistance divides by zero, which in Float
            // gives infinity or NaN rather than throwing.
            return 1.0f - (curveAmount - totalScrollDistance) / (fraction - totalScrollDistance)
        }
    }
}
