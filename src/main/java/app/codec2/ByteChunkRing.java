/*
 * Keeps a fixed array of equally sized ByteChunk rows and expands them into a byte matrix. The
 * constructor sizes every chunk from x. The index field selects the row that currentChunk returns.
 * toMatrix repeats each chunk paramCount times sideways and codeCount times downward, and puts the
 * first chunk at the bottom.
 */
package app.codec2;

/**
 * Holds multiple {@link ByteChunk}s as rows.
 *
 */
public final class ByteChunkRing {

    public final ByteChunk[] chunks;
    public final int chunkSize;
    public final int chunkCount;
    public int index;

    public ByteChunkRing(int chunkCount, int x) {
        this.chunks = new ByteChunk[chunkCount];
        for (int i = 0, l = chunks.length; i < l; i++) {
            // Each buffer holds 17 * (x + 4) + 1 bytes, so x = 2 gives 103 bytes.
            chunks[i] = new ByteChunk(17 * (x + 4) + 1);
        }
        this.chunkSize = 17 * x;
        this.chunkCount = chunkCount;
        // An index of -1 means no chunk is selected, so currentChunk fails until a caller sets
        // index.
        this.index = -1;
    }

    public final ByteChunk currentChunk() {
        return chunks[index];
    }

    public final byte[][] toMatrix(int paramCount, int codeCount) {
        final int matrixWidth = paramCount * chunkSize;
        final int matrixHeight = chunkCount * codeCount;

        byte[][] matrix = new byte[matrixHeight][matrixWidth];

        for (int y = 0; y < matrixHeight; y++) {
            // rows are stored in reverse order
            int row = matrixHeight - y - 1;
            // Chunk y / codeCount feeds codeCount consecutive rows. With codeCount 3 and two
            // chunks, chunk 0 fills rows 5, 4 and 3, and chunk 1 fills rows 2, 1 and 0.
            final ByteChunk sourceRow = chunks[y / codeCount];

            byte[] outputRow = new byte[sourceRow.data.length * paramCount];

            // every source byte is repeated paramCount times
            for (int rowO = 0, dataOL = outputRow.length; rowO < dataOL; rowO++) {
                outputRow[rowO] = sourceRow.data[rowO / paramCount];
            }
            matrix[row] = outputRow;
        }
        return matrix;
    }

}
