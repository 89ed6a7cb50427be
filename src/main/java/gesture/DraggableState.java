/*
 * Drag state built around a delta callback. dispatchRawDelta feeds a raw float to onDelta and
 * returns the float it gives back, and onDeltaWrapper exposes that same call as a DeltaFunction.
 * drag runs the block with the priority in a new coroutine scope through DraggableState$drag$2,
 * returning the suspended marker or else Unit. isDragging reads an observable Boolean state that
 * starts false.
 */
package gesture;

public final class DraggableState implements DraggableStateImpl {
    public final gm.l_2<Float, Float> onDelta;
    public final DeltaFunction onDeltaWrapper;
    public final m1.c1_2 isDragging = m1.e2_2.a(Boolean.FALSE, m1.k2_2.a);
    public final b1.s0_2 mutatorMutex = new b1.s0_2();

    public DraggableState(gm.l_2<? super Float, Float> onDelta) {
        this.onDelta = (gm.l_2<Float, Float>) onDelta;
        this.onDeltaWrapper = new DeltaFunction() {
            @Override
            public final float delta(float value) {
                return ((Number) DraggableState.this.onDelta.invoke(Float.valueOf(value))).floatValue();
            }
        };
    }

    @Override
    public final float dispatchRawDelta(float value) {
        return ((Number) this.onDelta.invoke(Float.valueOf(value))).floatValue();
    }

    @Override
    public final Object drag(b1.r0_2 priority, gm.p_2 block, am.c_2 continuation) {
        Object coroutineScope = rm.c0_2.c(new DraggableState$drag$2(this, priority, block, null), continuation);
        return coroutineScope == zl.a_2.COROUTINE_SUSPENDED ? coroutineScope : ul.t_2.a;
    }

    @Override
    public final boolean isDragging() {
        return ((Boolean) this.isDragging.getValue()).booleanValue();
    }
}
