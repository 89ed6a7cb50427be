/*
 * Adapts one stored target to three callback interfaces, casting it to the type each method needs:
 * a listener holder for listener registration, a payment sheet result callback for results, and a
 * CameraControlImpl for capture-option updates. Only the method whose cast matches the target can
 * succeed; the others throw ClassCastException.
 */
package app.payment;

import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

public final class CallbackAdapter2 implements j3.b_2.c_2, hd.b_2, g.b_2 {
    public final Object target;

    public CallbackAdapter2(Object target) {
        this.target = target;
    }

    @Override
    public final void c(hd.a_2 listener) {
        ed.b_2 listenerHolder = (ed.b_2) this.target;
        synchronized (listenerHolder) {
            if (listenerHolder.b instanceof hd.c_2) {
                listenerHolder.c.add(listener);
            }
            listenerHolder.b.c(listener);
        }
    }

    @Override
    public final void a(Object obj) {
        DefaultPaymentSheetLauncher.a((PaymentSheetResultCallback) this.target, (PaymentSheetResult) obj);
    }

    @Override
    public final Object d(j3.b_2.a_2 completer) {
        CameraControlImpl cameraControlImpl = (CameraControlImpl) this.target;
        cameraControlImpl.getClass();
        // Queues the update on the camera control's executor instead of running it on the calling
        // thread, then returns a fixed label that names the operation.
        cameraControlImpl.executor.execute(new DispatchRunnable(cameraControlImpl, 0, completer));
        return "addCaptureRequestOptions";
    }
}
