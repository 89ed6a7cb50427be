/*
 * Holds a group name and its item list; the constructor stores the caller's list reference
 * directly, so later changes to that list show through.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Group {
  public static final int NONE;
  public final String name;
  public final List<Item> items;

  static {
    NONE = 0;
    // The empty list built here is not kept.
    Collections.unmodifiableList(new ArrayList<>());
  }

  public Group(final String name, final List<Item> items) {
    this.name = name;
    this.items = items;
  }
}
