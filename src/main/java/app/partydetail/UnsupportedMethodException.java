/*
 * Checked exception with no message, cause or fields of its own.
 */
package app.partydetail;

public final class UnsupportedMethodException extends Exception {}
