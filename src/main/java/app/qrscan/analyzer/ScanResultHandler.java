/*
 * Callback contract that passes one ve.a_2 result with its QRScannerFragment.
 */
package app.qrscan.analyzer;

import com.solbevia.fespli.qr_scanner.QRScannerFragment;

public interface ScanResultHandler {
    void deliverResult(ve.a_2 result, QRScannerFragment scanner);
}
