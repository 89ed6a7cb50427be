/*
 * Anything that reports a title string through getTitle.
 */
package app.partydetail;

public interface Titled {
    String getTitle();
}
