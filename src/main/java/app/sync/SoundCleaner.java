/*
 * Static release hook whose body is empty, so calling it has no effect.
 */
package app.sync;

public final class SoundCleaner {
    public static void release() {
    }
}
