/*
 * Mutable holder for two sequences, a flag, a detail and a header; all start as null.
 */
package app.vision.model;

public final class RequestHolder {
  public ImmutableSequence first;
  public ImmutableSequence second;
  public Boolean causedByUpstream;
  public RequestDetail detail;
  public RequestHeader header;
}
