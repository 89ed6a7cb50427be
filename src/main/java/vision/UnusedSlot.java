/*
 * Empty final class inheriting every member from Object.
 */
package vision;

public final class UnusedSlot {
}
