/*
 * Contract for something exposing a display label and an enabled flag.
 */
package app.sync;

public interface Availability2 {
    String getLabel();

    boolean isEnabled();
}
