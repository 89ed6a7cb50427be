/*
 * Scope that can suspend until a drag starts, resuming with a Boolean.
 */
package gesture;

public interface DragScope extends g3.b_2 {
    Object awaitDragStart(yl.d_2<? super Boolean> continuation);
}
