/*
 * Compresses and decompresses raw byte arrays with the platform zlib classes, and reads and writes
 * little-endian integers on byte streams. deflate and inflate each own one native Deflater or
 * Inflater and release it in a finally block whether or not the work fails. The integer helpers
 * are symmetric: writeLittleEndianLong emits the low byte first, and readLittleEndianLong reads
 * bytes back in that order. As a task continuation, the class itself only logs a failed task and
 * returns null.
 */
package app.codec

import android.util.Log
import elements.StringElement
import elements.ValueHolder
import elements.ValueWrapper
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import layout.Element
import tasks.PendingTask
import tasks.TaskContinuation

class ZipCodec : TaskContinuation {

  companion object {

    @JvmStatic
    @Throws(IOException::class)
    fun deflate(uncompressed: ByteArray): ByteArray {
      // BEST_SPEED favours speed over compression ratio.
      val compressionLevel = Deflater.BEST_SPEED
      val compressor = Deflater(compressionLevel)
      val baos = ByteArrayOutputStream()
      try {
        // Closing the stream through use finishes the deflate stream, so all compressed bytes are
        // in baos before toByteArray runs.
        DeflaterOutputStream(baos, compressor).use { zos -> zos.write(uncompressed) }
      } finally {
        // A DeflaterOutputStream given its own Deflater does not end it on close, so end() here is
        // what frees the native zlib memory.
        compressor.end()
      }
      return baos.toByteArray()
    }

    // Returns the wrapped value when the holder's current value is a wrapper, else null.
    @JvmStatic
    fun unwrapValue(holder: ValueHolder): Any? {
      val current = holder.currentValue()
      val wrapper = if (current is ValueWrapper) current else null
      return wrapper?.value()
    }

    @JvmStatic
    fun createElement(s: String): Element {
      return StringElement(s)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun inflate(`is`: FileInputStream, numCompressedBytes: Int, numUncompressedBytes: Int): ByteArray {
      val inflater = Inflater()
      // The output is sized by the caller; if the data inflates to more than numUncompressedBytes,
      // inflate stops filling and the "did not finish" check fails.
      val uncompressedArray = ByteArray(numUncompressedBytes)
      try {
        val buffer = ByteArray(2048)
        var totalCompressedBytesRead = 0
        var totalUncompressedBytesRead = 0
        // Reading stops once the deflate stream ends, once a preset dictionary is required, or
        // once numCompressedBytes have been consumed.
        while (!inflater.finished() && !inflater.needsDictionary() && totalCompressedBytesRead < numCompressedBytes) {
          val bytesRead = `is`.read(buffer)
          if (bytesRead < 0) throw IllegalStateException("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $numCompressedBytes bytes")
          inflater.setInput(buffer, 0, bytesRead)
          try {
            // The offset advances after each call, so each chunk's output is appended after the
            // previous output, and the length is the space still free.
            totalUncompressedBytesRead += inflater.inflate(uncompressedArray, totalUncompressedBytesRead, numUncompressedBytes - totalUncompressedBytesRead)
          } catch (e: DataFormatException) {
            // The checked DataFormatException is rethrown as an unchecked IllegalStateException.
            throw IllegalStateException(e.message)
          }
          totalCompressedBytesRead += bytesRead
        }
        // The count compares bytes actually read from the file, which can exceed
        // numCompressedBytes because each read takes up to 2048 bytes.
        if (totalCompressedBytesRead != numCompressedBytes) {
          throw IllegalStateException("Didn't read enough bytes during decompression. expected=$numCompressedBytes actual=$totalCompressedBytesRead")
        }
        if (!inflater.finished()) throw IllegalStateException("Inflater did not finish")
      } finally {
        inflater.end()
      }
      return uncompressedArray
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndianLong(numBytes: Int, inputStream: InputStream): Long {
      val bytes = readFully(numBytes, inputStream)
      var value: Long = 0
      for (i in 0 until numBytes) {
        // Masking with 255 stops sign extension. For bytes [0x34, 0x12] and numBytes 2, the result
        // is 0x34 + (0x12 shl 8) = 0x1234.
        value += (bytes[i].toInt() and 255).toLong() shl i * 8
      }
      return value
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readFully(numBytes: Int, `is`: InputStream): ByteArray {
      val bytes = ByteArray(numBytes)
      var bytesRead = 0
      // InputStream.read may return fewer bytes than asked, so the loop repeats until numBytes are
      // filled; -1 means the stream ended early.
      while (bytesRead < numBytes) {
        val count = `is`.read(bytes, bytesRead, numBytes - bytesRead)
        if (count < 0) {
          throw IllegalStateException("Not enough bytes to read: $numBytes")
        }
        bytesRead += count
      }
      return bytes
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndianShort(stream: ByteArrayOutputStream, toWrite: Int) = writeLittleEndianLong(stream, toWrite.toLong(), 2)

    @JvmStatic
    fun clearRange(start: Int, endExclusive: Int, array: Array<Any?>) {
      for (i in start until endExclusive) {
        array[i] = null
      }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndianLong(stream: ByteArrayOutputStream, toWrite: Long, numBytes: Int) {
      val data = ByteArray(numBytes)
      for (i in 0 until numBytes) {
        // The least significant byte comes first and bytes above numBytes are dropped:
        // 0x0102030405 with numBytes 3 gives 05 04 03.
        data[i] = (toWrite shr i * 8 and 0xFFL).toByte()
      }
      stream.write(data)
    }
  }

  override fun then(task: PendingTask): Any? {
    // Nothing is returned either way; a failure is only logged.
    if (!task.isSuccessful()) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException())
    }
    return null
  }
}
