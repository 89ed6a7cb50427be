/*
 * Declares no fields, constructors or methods of its own; final.
 */
package vision;

public final class EmptySlot {
}
