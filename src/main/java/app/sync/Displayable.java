/*
 * Contract for items offering a date, a name, and ready and visibility flags.
 */
package app.sync;

import java.util.Date;

public interface Displayable {
    Date getDate();

    String getName();

    boolean isReady();

    boolean isVisible();
}
