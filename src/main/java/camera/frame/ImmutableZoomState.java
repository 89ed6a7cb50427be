/*
 * Immutable value holding the current, maximum and minimum zoom ratios plus a linear zoom value,
 * all fixed at construction. Equality and hashing both work on the exact bit patterns of the four
 * floats, so the two agree.
 */
package camera.frame;

public final class ImmutableZoomState extends ZoomState {

    public final float zoomRatio;

    public final float maxZoomRatio;

    public final float minZoomRatio;

    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio,
            float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public String toString() {
        return "ImmutableZoomState{"
                + "zoomRatio=" + zoomRatio
                + ", maxZoomRatio=" + maxZoomRatio
                + ", minZoomRatio=" + minZoomRatio
                + ", linearZoom=" + linearZoom
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any other type, and null, falls through to false.
        if (o instanceof ImmutableZoomState) {
            // Only another ImmutableZoomState can compare equal
            ImmutableZoomState that = (ImmutableZoomState) o;
            // Comparing floatToIntBits rather than using == makes NaN equal to NaN and tells 0.0f
            // apart from -0.0f. This keeps equals consistent with hashCode, which hashes the same
            // bits.
            return (Float.floatToIntBits(this.zoomRatio)
                    == Float.floatToIntBits(that.zoomRatio))
                    && (Float.floatToIntBits(this.maxZoomRatio)
                    == Float.floatToIntBits(that.maxZoomRatio))
                    && (Float.floatToIntBits(this.minZoomRatio)
                    == Float.floatToIntBits(that.minZoomRatio))
                    && (Float.floatToIntBits(this.linearZoom)
                    == Float.floatToIntBits(that.linearZoom));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in a fixed order multiplies by 1000003 and XORs in that
        // field's float bits. Overflow simply wraps in int arithmetic. Swapping two different
        // field values changes the hash, because each field enters at a different step.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(zoomRatio);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(maxZoomRatio);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(minZoomRatio);
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(linearZoom);
        return h$;
    }

}
