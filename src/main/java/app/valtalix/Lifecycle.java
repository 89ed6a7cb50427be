/*
 * Start and stop hooks for a component with a lifecycle.
 */
package app.valtalix;

public interface Lifecycle {
    void start();
    void stop();
}
