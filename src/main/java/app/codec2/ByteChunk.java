/*
 * Fixed-size byte buffer with a mutable write position that starts at zero.
 */
package app.codec2;

public final class ByteChunk {

    public final byte[] data;
    public int position;

    public ByteChunk(int capacity) {
        this.data = new byte[capacity];
        this.position = 0;
    }
}
