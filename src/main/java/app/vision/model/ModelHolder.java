/*
 * Mutable holder for a version, a payload and a header, each null until assigned.
 */
package app.vision.model;

public final class ModelHolder {
  public Integer version;
  public ModelPayload payload;
  public ModelHeader header;
}
