/*
 * Contract for objects that can report a Date timestamp.
 */
package app.sync;

import java.util.Date;

public interface Timestamped {
    Date getTimestamp();
}
