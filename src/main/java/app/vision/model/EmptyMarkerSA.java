/*
 * Declares an empty final class with no fields or methods.
 */
package app.vision.model;

public final class EmptyMarkerSA {
}
