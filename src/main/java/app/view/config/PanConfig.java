/*
 * Immutable display, interaction and animation settings for a pan. It can be built directly, or
 * through Factory.create, which lets a callback fill a mutable Builder and then copies the
 * Builder's fields into the constructor. The constructor rejects having both a Dimension pan and a
 * ScalingDimension scaledPan. It records in hasPan whether either one was given.
 */
package app.view.config;

import callback.Callback;
import geometry.Dimension;
import geometry.ScalingDimension;

/**
 * Configuration of a pan; only one of pan or scaledPan may be set.
 */
public final class PanConfig {
    public final float alpha;

    // visibility toggles
    public final boolean clipChildren;
    public final boolean visible;
    public final boolean hasPan;

    // pan
    public final Dimension pan;
    public final ScalingDimension scaledPan;

    // interaction
    public final boolean enabled;
    public final boolean clickable;
    public final Float startScale;
    public final Float endScale;

    // animation
    public final boolean animated;

    public PanConfig(
            float alpha,
            boolean visible,
            Dimension pan,
            ScalingDimension scaledPan,
            boolean enabled,
            boolean clickable,
            Float startScale,
            Float endScale,
            boolean animated) {
        this.alpha = alpha;
        // Always false, since no constructor argument sets it.
        this.clipChildren = false;
        this.visible = visible;
        this.pan = pan;
        this.scaledPan = scaledPan;
        this.enabled = enabled;
        this.clickable = clickable;
        this.startScale = startScale;
        this.endScale = endScale;
        this.animated = animated;
        // This check runs after the fields are assigned, but throwing here means no instance with
        // both pans set is ever returned.
        if (pan != null && scaledPan != null) {
            throw new IllegalStateException("Can only use either pan or scaledPan");
        }
        // hasPan is false only when both pan and scaledPan are null.
        this.hasPan = pan != null || scaledPan != null;
    }

    public static final class Builder {
        /**
         * Alpha stays NaN when the block never sets it.
         */
        public float alpha = Float.NaN;
        public boolean visible;
        public Dimension pan;
        public ScalingDimension scaledPan;
        public boolean enabled;
        public boolean clickable;
        public Float startScale;
        public Float endScale;
        /**
         * Animation is on unless the block turns it off, while visible, enabled and clickable
         * default to false.
         */
        public boolean animated = true;

        /**
         * Sets alpha and visibility together, so callers always supply both in one step.
         */
        public final void setAlpha(float alpha, boolean visible) {
            this.alpha = alpha;
            this.visible = visible;
        }
    }

    public static final class Factory {
        // Applies the block to a fresh builder and builds the config from it.
        public static PanConfig create(Callback block) {
            Builder builder = new Builder();
            block.invoke(builder);
            // Throws IllegalStateException at this point if the block set both pan and scaledPan.
            return new PanConfig(builder.alpha,
                    builder.visible,
                    builder.pan,
                    builder.scaledPan,
                    builder.enabled,
                    builder.clickable,
                    builder.startScale,
                    builder.endScale,
                    builder.animated
            );
        }
    }

    public static final int NO_FLAGS = 0;
}
