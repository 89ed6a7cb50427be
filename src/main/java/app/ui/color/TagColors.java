/*
 * Value pairing a title color and a background color as packed ints, compared and hashed by both.
 * DEFAULT parses two hex strings with Android's Color.parseColor when the class loads.
 */
package app.ui.color;

import com.solbevia.fespli.model.Color;

public final class TagColors {
    /**
     * Holder with no members; it only gives the class a Companion instance.
     */
    final static public TagColorsCompanion Companion = new TagColorsCompanion();
    public static final TagColors DEFAULT;

    static {
        DEFAULT = new TagColors(
                android.graphics.Color.parseColor(new Color("#FFFFFF", 6).hex),
                android.graphics.Color.parseColor(new Color("#FF3B30", 6).hex)
        );
    }

    public static final class TagColorsCompanion {
        public TagColorsCompanion() {}
    }

    public final int title;
    public final int background;

    public TagColors(int title, int background) {
        this.title = title;
        this.background = background;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof check and returns false.
        if (!(other instanceof TagColors)) return false;
        final TagColors other2 = (TagColors)other;

        return title == other2.title && background == other2.background;
    }

    @Override
    public int hashCode() {
        // Example: title=1, background=2 gives 1*31+2 = 33. Real ARGB values wrap around on
        // overflow.
        int result;
        result = title;
        result = result*31 + background;
        return result;
    }

    @Override
    public String toString() {
        return "TagColors(title="+title+", background="+background+")";
    }
}
