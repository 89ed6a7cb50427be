/*
 * Final class adding no fields or methods to Object's.
 */
package vision;

public final class VacantSlot {
}
