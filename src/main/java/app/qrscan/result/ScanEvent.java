/*
 * Scan states: ScanItem carries a TransferMethod, and Idle has one shared instance.
 */
package app.qrscan.result;

public abstract class ScanEvent {

    public static final class ScanItem extends ScanEvent {

        public final TransferMethod analyzer;

        public ScanItem(TransferMethod method) {
            this.analyzer = method;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ScanItem)) return false;
            ScanItem item = (ScanItem) o;
            // Equality compares methods by reference, so two items match only when they hold the
            // same TransferMethod instance.
            return analyzer == item.analyzer;
        }

        @Override
        public final int hashCode() {
            return analyzer.hashCode();
        }

        @Override
        public final String toString() {
            return "Item(method=" + analyzer + ")";
        }
    }

    public static final class Idle extends ScanEvent {
        /**
         * Shared instance used to signal the idle state.
         */
        public static final Idle IDLE = new Idle();
    }
}
