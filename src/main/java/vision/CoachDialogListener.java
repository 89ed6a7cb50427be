/*
 * An annotation with no elements, whose Class is the first argument of each encoder's
 * PropertyMaps.put call.
 */
package vision;

public @interface CoachDialogListener {
}
