/*
 * Continuation for the suspending awaitDownAndSlop function in DraggableKt. Between suspensions it
 * keeps the resume label, the last result and saved locals such as the pointer state and two
 * pointer changes. invokeSuspend stores the result and re-enters awaitDownAndSlop with this
 * object, which restores its state from these fields.
 */
package gesture;

import m1.h2_2;

@am.e_2(c = "androidx.compose.foundation.gestures.DraggableKt", f = "Draggable.kt", l = {296, 309, 311}, m = "awaitDownAndSlop")
public final class AwaitDownContinuation extends am.c_2 {
    public int label;
    public PointerState pointerState;
    public Object result;
    public Object receiver;
    public h2_2 up;
    public h2_2 change;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return DraggableKt.awaitDownAndSlop(null, null, null, null, this);
    }

    public AwaitDownContinuation() {
        super(null);
        throw null;
    }

    public AwaitDownContinuation(yl.d_2 completion) {
        super(completion);
    }
}
