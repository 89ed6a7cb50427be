/*
 * Discards every written byte and only tallies them in the public count field, which callers read
 * once writing ends.
 */
package vision;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(int b) {
        count++;
    }

    @Override
    public final void write(byte[] bytes) {
        count += (long) bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int offset, int len) {
        // The final test catches int overflow: offset 1 with len Integer.MAX_VALUE wraps
        // offset+len to a negative value.
        if (offset < 0 || offset > bytes.length || len < 0 || offset + len > bytes.length || offset + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += (long) len;
    }
}
