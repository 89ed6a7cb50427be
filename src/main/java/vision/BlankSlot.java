/*
 * Final class with no members beyond those inherited from Object.
 */
package vision;

public final class BlankSlot {
}
