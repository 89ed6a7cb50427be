/*
 * Property read as a one-argument function of its receiver, plus set.
 */
package app.reflect;

import lambdas.Function1;

public interface KReceiverProperty<T, V> extends KProperty<V>, Function1<T, V> {
    void set();
}
