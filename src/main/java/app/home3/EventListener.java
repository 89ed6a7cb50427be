/*
 * Callback that receives a single License through onEvent.
 */
package app.home3;

public interface EventListener {
    void onEvent(License license);
}
