/*
 * Final class overriding equals and hashCode; neither method ever returns normally.
 */
package vision;

public final class NullEqualityHolder {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
