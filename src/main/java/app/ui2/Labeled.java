/*
 * Something with a display title and a boxed Integer sort order.
 */
package app.ui2;

public interface Labeled {
    String getTitle();
    Integer getSortOrder();
}
