/*
 * Checked exception carrying a message, with the wrapped exception reported through getCause.
 */
package core.wrap;

public final class WrappedException extends Exception {
    public final Throwable cause;

    public WrappedException(String message, Exception exception) {
        super(message);
        cause = exception;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
