/*
 * Fixed list of tracked user actions, each carrying an integer code.
 */
package app.home3;

public enum TrackerHelper {
    FEEDBACK(0),
    REVIEW(1),
    QUESIONNAIRE(2),
    TENANTS(3),
    TERMS(4),
    PRIVACY_POLICY(5),
    CREDIT(6),
    LICENSE(7),
    VERSION(8),
    NEWS_NOTIFICATION(9),
    MY_TIMETABLE_REMINDER(10),
    SIGNIN(11),
    SIGNOUT(12),
    ACCOUNT(13),
    LEAVE(14);

    /**
     * Shared single instance of the empty nested Companion class.
     */
    public static final Companion Companion = new Companion();
    /**
     * For every constant the code equals its declaration position, from 0 for FEEDBACK to 14 for
     * LEAVE.
     */
    public final int code;

    TrackerHelper(int code) {
        this.code = code;
    }

    public static final class Companion {
    }
}
