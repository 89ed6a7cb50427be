/*
 * Checked exception with no members beyond those Exception provides.
 */
package app.qrscan.result;

public final class ScannerException extends Exception {
}
