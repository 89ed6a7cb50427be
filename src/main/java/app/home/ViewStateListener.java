/*
 * Callbacks told when a SlideUpDialogFragment is shown and when it is hidden.
 */
package app.home;

public interface ViewStateListener {
    void onHide(SlideUpDialogFragment slideUpDialogFragment);

    void onShow(SlideUpDialogFragment slideUpDialogFragment);
}
