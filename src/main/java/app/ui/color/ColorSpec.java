/*
 * Value object holding four packed color ints: a background and a text color for a header, and the
 * same pair for a cell. Equality and hashing use all four ints. DEFAULT supplies a preset whose
 * colors are parsed from hex strings with Android's Color.parseColor.
 */
package app.ui.color;

import com.solbevia.fespli.model.Color;

public final class ColorSpec {
    public final int headerBg;
    public final int headerText;
    public final int cellBg;
    public final int cellText;

    public ColorSpec(int headerBg, int headerText, int cellBg, int cellText) {
        this.headerBg = headerBg;
        this.headerText = headerText;
        this.cellBg = cellBg;
        this.cellText = cellText;
    }

    /**
     * Holder with no members; it only gives the class a Companion instance.
     */
    public static final StageColorsCompanion Companion = new StageColorsCompanion();
    /**
     * Assigned once in the static block below. The field is not final, so any code can reassign
     * it.
     */
    public static ColorSpec DEFAULT;
    static {
        // Each hex string is wrapped in the model Color, and its hex text is parsed into an ARGB
        // int. parseColor throws IllegalArgumentException on text it cannot parse.
        DEFAULT = new ColorSpec(
                android.graphics.Color.parseColor(new Color("#33A73B", 6).hex),
                android.graphics.Color.parseColor(new Color("#FFFFFF", 6).hex),
                android.graphics.Color.parseColor(new Color("#C1E4C4", 6).hex),
                android.graphics.Color.parseColor(new Color("#333333", 6).hex)
        );
    }

    public static final class StageColorsCompanion { public StageColorsCompanion() {  } }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        // The instanceof check also returns false for null.
        if (!(other instanceof ColorSpec)) return false;
        final ColorSpec sc = (ColorSpec)other;

        if (this.headerBg == sc.headerBg
                && this.headerText == sc.headerText
                && this.cellBg == sc.cellBg
                && this.cellText == sc.cellText)
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Example: headerBg=1, headerText=2, cellBg=3, cellText=4 gives ((1*31+2)*31+3)*31+4 =
        // 31810. Real ARGB values overflow, and the int arithmetic silently wraps.
        int result;
        result = headerBg;
        result = result*31 + headerText;
        result = result*31 + cellBg;
        result = result*31 + cellText;
        return result;
    }

    @Override
    public String toString() {
        // The printed label reads StageColors, not ColorSpec.
        return "StageColors(headerBg=" + headerBg + ", headerText=" + headerText + ", cellBg=" + cellBg + ", cellText=" + cellText + ")";
    }
}
