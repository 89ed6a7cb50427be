/*
 * Runnable that defers one of two calls by kind, so the work can be posted to an executor as
 * CallbackAdapter2 does for kind 0. Kind 0 hands a completer to CameraControlImpl.updateCompleter.
 * Any other kind unpacks the payload's two fields and passes them to b0 on the second object.
 */
package app.payment;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((CameraControlImpl) first).updateCompleter((j3.b_2.a_2) second);
                return;
            default:
                n7.j_2.a_2 payload = (n7.j_2.a_2) first;
                ((n7.j_2) second).b0(payload.a, payload.b);
                return;
        }
    }
}
