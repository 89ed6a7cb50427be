/*
 * Wraps an Android KeyEvent so that two wrappers compare equal, hash alike and print according to
 * the native event they hold.
 */
package app.input.keyevent

internal class KeyEventWrapper(
    private val nativeKeyEvent: android.view.KeyEvent,
) {

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=${nativeKeyEvent})"
    }

    override fun equals(other: Any?): Boolean {
        return other is KeyEventWrapper &&
                other.nativeKeyEvent == nativeKeyEvent
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }
}
