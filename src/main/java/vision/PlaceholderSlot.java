/*
 * Final class that adds no members to those of Object.
 */
package vision;

public final class PlaceholderSlot {
}
