/*
 * Holds a manifest's header, groups, span and id in final fields, set once by the constructor,
 * plus a separate Builder with public mutable fields.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Manifest {
  public static final int NONE;
  public final String id;
  public final Header info;
  public final List<Group> groups;
  public final Span span;

  static {
    NONE = 0;
    // The empty list built here is not kept.
    Collections.unmodifiableList(new ArrayList<>());
  }

  /**
   * The argument order differs from the field order: id is passed last here but declared first.
   */
  public Manifest(final Header info, final List<Group> groups, final Span span, final String id) {
    this.info = info;
    this.groups = groups;
    this.span = span;
    this.id = id;
  }

  public static final class Builder {
    public Header info = null;
    /**
     * Raw list created per Builder instance, so each Builder starts with its own empty list.
     */
    public final ArrayList groups;
    public Span span = null;
    public String id = "";

    public Builder() {
      this.groups = new ArrayList<>();
    }
  }
}
