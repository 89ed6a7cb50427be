/*
 * Single hook for anything that can be asked to refresh.
 */
package app.valtalix;

public interface Refreshable {
    void refresh();
}
