/*
 * Wraps one TimeRange; the reference is stored without copying.
 */
package app.manifest;

public final class Span {
  public final TimeRange range;

  public Span(final TimeRange range) {
    this.range = range;
  }
}
