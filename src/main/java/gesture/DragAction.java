/*
 * Suspending drag step that receives a drag context and a float value.
 */
package gesture;

public interface DragAction {
    Object drag(DragContext dragContext, float value, yl.d_2 continuation);
}
