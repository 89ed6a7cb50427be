/*
 * Final class overriding equals and hashCode; neither one ever returns normally.
 */
package vision;

public final class NullEqualityValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
