/*
 * A class with no fields whose Class object EncoderRegistry maps to FrameKeyEncoder.
 */
package vision;

public final class FrameKey {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
