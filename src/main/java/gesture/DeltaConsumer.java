/*
 * Callback that handles one drag-session event within its session and returns a result.
 */
package gesture;

public interface DeltaConsumer {
    Object consume(DragSession.Event event, DragSession dragSession);
}
