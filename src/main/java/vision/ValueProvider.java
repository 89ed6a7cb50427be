/*
 * Single-method interface through which implementers supply an int from getValue.
 */
package vision;

public interface ValueProvider {
    int getValue();
}
