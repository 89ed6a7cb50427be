/*
 * Callback that casts each value passed to invoke and calls h0 on it.
 */
package app.payment;

import g9.s_2;

public final class InvokeAdapter implements s_2.a_2 {
    public final Object first;
    public final Object second;

    public InvokeAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        ((j7.b_2) obj).h0();
    }
}
