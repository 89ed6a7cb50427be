/*
 * Declares a final class that overrides equals and hashCode and holds no state.
 */
package app.vision.model;

public final class UnusedSentinelC {
  @Override public final boolean equals(Object object) { throw null; }
  @Override public final int hashCode() { throw null; }
}
