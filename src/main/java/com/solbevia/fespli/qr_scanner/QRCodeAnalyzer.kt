package com.solbevia.fespli.qr_scanner

import java.nio.ByteBuffer

private fun ByteBuffer.toByteArray(): ByteArray {
    // Rewind first so remaining() counts the whole buffer regardless of any earlier reads.
    rewind()    // Rewind the buffer to zero
    val data = ByteArray(remaining())
    get(data)   // Copy the buffer into a byte array
    return data // Return the byte array
}
