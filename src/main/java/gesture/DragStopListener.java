/*
 * When f is called and a drag interaction is still stored in state, passes the callback a d1.a_2
 * wrapping that interaction. It then clears the state even if the callback is null, so the
 * interaction is reported at most once.
 */
package gesture;

public final class DragStopListener implements m1.h0_2 {
    public final d1.j_2 callback;
    public final m1.y0_2 state;

    public DragStopListener(m1.y0_2 state, d1.j_2 callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void f() {
        m1.y0_2 state = this.state;
        d1.b_2 dragInteraction = (d1.b_2) state.getValue();
        if (dragInteraction != null) {
            d1.j_2 callback = this.callback;
            if (callback != null) {
                callback.a(new d1.a_2(dragInteraction));
            }
            state.setValue(null);
        }
    }
}
