/*
 * Suspend lambda that takes a coroutine scope and an offset and ignores both. invoke builds a
 * fresh instance and runs it at once. invokeSuspend only passes the incoming result to d2_2.e and
 * then returns the unit value.
 */
package gesture;

import androidx.lifecycle.d2_2;

@am.e_2(c = "androidx.compose.foundation.gestures.DraggableKt$draggable$5", f = "Draggable.kt", l = {}, m = "invokeSuspend")
public final class DraggableContinuation extends am.i_2 implements gm.q_2 {
    @Override
    public final Object invoke(Object scope, Object offset, Object continuation) {
        rm.b0_2 coroutineScope = (rm.b0_2) scope;
        long packedOffset = ((c2.c_2) offset).a;
        yl.d_2 completion = (yl.d_2) continuation;
        return new DraggableContinuation(3, completion).invokeSuspend(ul.t_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        zl.a_2 suspended = zl.a_2.COROUTINE_SUSPENDED;
        d2_2.e(result);
        return ul.t_2.a;
    }

    public DraggableContinuation(int arity, yl.d_2 completion) {
        super(arity, completion);
    }
}
