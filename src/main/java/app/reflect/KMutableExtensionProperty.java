/*
 * Property readable as a two-argument function, plus a set with no arguments.
 */
package app.reflect;

import lambdas.Function2;

public interface KMutableExtensionProperty<D, E, V> extends KProperty<V>, Function2<D, E, V> {
    void set();
}
