/*
 * Turns every typed element write of a CompositeEncoder into two steps, encodeElementIndex
 * followed by the plain encodeX call, so a subclass writes position markers and primitives in one
 * place. Collections reuse the structure path, and ending a structure writes nothing. The class
 * also implements NameStyle by comparing two composite names through a greedy one-to-one matching
 * of their elements with AdmissionRepository.elementsEqual. A static helper copies a Hashtable
 * into a new one.
 */
package app.serial

import java.util.Hashtable

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

import app.admission.AdmissionRepository
import app.child.ChildItem
import app.naming.CompositeName
import app.naming.NameStyle

/**
 * Abstract implementation for [CompositeEncoder] that delegates calls
 * for primitive values to closely named functions to simplify its implementation.
 */
abstract class AbstractEncoder : Encoder, CompositeEncoder, NameStyle {

    abstract override fun encodeBoolean(value: Boolean)

    /**
     * collectionSize is dropped, so collections go through the same beginStructure path as classes
     * and this method records no length.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        return beginStructure(descriptor)
    }

    abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElementIndex(descriptor, index)
        encodeDouble(value)
    }

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeChar(value: Char)

    abstract override fun encodeInt(value: Int)

    /**
     * Hook called first by each element writer below, before the value itself; descriptor and
     * index identify the field or slot that follows.
     */
    abstract fun encodeElementIndex(descriptor: SerialDescriptor, index: Int)

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElementIndex(descriptor, index)
        encodeLong(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElementIndex(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElementIndex(descriptor, index)
        encodeChar(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElementIndex(descriptor, index)
        encodeInt(value)
    }

    abstract override fun encodeString(value: String)

    /**
     * Nothing is written when a structure or collection ends, so this class adds no end marker to
     * the output.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
        // No-op
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElementIndex(descriptor, index)
        encodeBoolean(value)
    }

    abstract fun getCurrentIndex(): Int

    abstract override fun encodeFloat(value: Float)

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeLong(value: Long)

    abstract fun getChildEncoderAt(index: Int): ChildItem

    abstract fun getChildEncoder(index: Int): ChildItem

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElementIndex(descriptor, index)
        encodeString(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElementIndex(descriptor, index)
        encodeShort(value)
    }

    /**
     * Nested objects keep the same order: their index is written first, then
     * encodeSerializableValue hands the value to its serializer, which may open a structure of its
     * own.
     */
    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, value: T) {
        encodeElementIndex(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElementIndex(descriptor, index)
        encodeByte(value)
    }

    // Every element of the first name must match a still unmatched element of the second;
    // the search runs from the end when the types of the first entries differ.
    override fun areEqual(first: CompositeName, second: CompositeName): Boolean {
        val firstElements = first.elements()
        val secondElements = second.elements()
        // Different lengths can never pair one to one, so they fail at once; with equal lengths,
        // matching every first element leaves no second element over.
        if (firstElements.size != secondElements.size) {
            return false
        }

        // With equal sizes both names must have at least one element, since index 0 is read here;
        // if either first element has no firstEntry, isReversed is false and the forward search is
        // used.
        val isReversed = firstElements[0].firstEntry() != null && secondElements[0].firstEntry() != null &&
                !firstElements[0].firstEntry()!!.type.sameAs(secondElements[0].firstEntry()!!.type)

        for (element in firstElements) {
            if (isReversed) {
                var found = false
                // Example: first [A, B] and second [B', A'] whose first entries differ in type; A
                // is searched from index 1 down and matches A' there, then B matches B' at index
                // 0.
                for (i in secondElements.indices.reversed()) {
                    val candidate = secondElements[i]
                    if (candidate != null && AdmissionRepository.elementsEqual(element, candidate)) {
                        // Nulling the matched slot keeps one second element from matching twice,
                        // so first [A, A] against second [A, C] fails when A does not equal C.
                        secondElements[i] = null
                        found = true
                        break
                    }
                }
                if (!found)
                    return false
            } else {
                var found = false
                for (i in secondElements.indices) {
                    val candidate = secondElements[i]
                    if (candidate != null && AdmissionRepository.elementsEqual(element, candidate)) {
                        secondElements[i] = null
                        found = true
                        break
                    }
                }
                if (!found)
                    return false
            }
        }

        return true
    }

    companion object {
        @JvmStatic
        fun copyHashtable(hashtable: Hashtable<Any, Any>): Hashtable<Any, Any> {
            val result = Hashtable<Any, Any>()
            // Each key is copied with its value into a fresh table; keys and values are the same
            // object references, not clones.
            for (key in hashtable.keys()) {
                result[key] = hashtable.get(key)
            }
            return result
        }
    }
}
