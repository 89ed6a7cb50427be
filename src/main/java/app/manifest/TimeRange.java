/*
 * Pairs a start and end long, stored with no ordering check.
 */
package app.manifest;

public final class TimeRange {
  public final long startUs;
  public final long endUs;

  public TimeRange(final long startUs, final long endUs) {
    this.startUs = startUs;
    this.endUs = endUs;
  }
}
