/*
 * Receiver property type that adds no members of its own.
 */
package app.reflect;

public interface KMutableReceiverProperty<T, V> extends KReceiverProperty<T, V>, KProperty<V> {
}
