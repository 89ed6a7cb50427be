/*
 * Callbacks marking when a load begins and when it ends.
 */
package app.ui2;

public interface LoadCallbacks {
    void onLoadFinished();

    void onLoadStarted();
}
