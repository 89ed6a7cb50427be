/*
 * Contract for raw delta dispatch, a prioritised suspending drag and a dragging flag.
 */
package gesture;

public interface DraggableStateImpl {
    float dispatchRawDelta(float value);

    Object drag(b1.r0_2 priority, gm.p_2 block, am.c_2 continuation);

    boolean isDragging();
}
