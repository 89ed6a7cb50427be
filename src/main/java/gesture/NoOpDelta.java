/*
 * Shared DeltaFunction that returns every delta unchanged.
 */
package gesture;

public final class NoOpDelta {
    public static final DeltaFunction INSTANCE = new DeltaFunction() {
        @Override
        public final float delta(float value) {
            return value;
        }
    };
}
