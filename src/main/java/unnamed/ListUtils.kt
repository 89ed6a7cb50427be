/*
 * Static helpers: null checks that throw with fixed messages, and stream copying that reads a file
 * stream in 8192-byte chunks until its end.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

object ListUtils {

    @JvmStatic
    fun requireSet(type: Class<*>, value: Any?) {
        if (value == null) {
            throw IllegalStateException(type.canonicalName + " must be set")
        }
    }

    @JvmStatic
    fun requireProvided(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * Copies everything from [stream] to [out] in chunks of 8192 bytes.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyTo(stream: FileInputStream, out: OutputStream) {
        val buffer = ByteArray(8192)
        while (true) {
            val read = stream.read(buffer)
            // read returns -1 only at the end of the stream; any other count is written out as is.
            if (read < 0) {
                return
            }
            out.write(buffer, 0, read)
        }
    }

    @JvmStatic
    fun isEqual(value: Int, other: Int): Boolean {
        return value == other
    }

    @JvmStatic
    fun readBytes(stream: FileInputStream): ByteArray {
        // The initial capacity is the larger of 8192 and the bytes available without blocking, so
        // even a small file gets an 8192-byte buffer, which grows as needed.
        val buffer = ByteArrayOutputStream(maxOf(8192, stream.available()))
        copyTo(stream, buffer)
        return buffer.toByteArray()
    }

    @JvmStatic
    fun toArrayList(list: List<Any?>): ArrayList<Any?> {
        return ArrayList(list)
    }
}
