/*
 * Final class that declares nothing of its own.
 */
package vision;

public final class ReservedSlot {
}
