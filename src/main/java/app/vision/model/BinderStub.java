/*
 * An Android Binder that also acts as its own IInterface, returning itself from asBinder.
 */
package app.vision.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
  @Override public IBinder asBinder() { return this; }
}
