/*
 * Function from one float value to another; NoOpDelta returns its input.
 */
package gesture;

public interface DeltaFunction {
    float delta(float value);
}
