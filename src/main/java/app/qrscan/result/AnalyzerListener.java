/*
 * Callback contract: implementers receive a TransferMethod through attachAnalyzer.
 */
package app.qrscan.result;

public interface AnalyzerListener {
    void attachAnalyzer(TransferMethod method);
}
