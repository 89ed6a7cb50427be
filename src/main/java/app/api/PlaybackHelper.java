/*
 * Gathers unrelated static string helpers with two callbacks this class implements, plus a factory
 * for extractors. createExtractor picks a container extractor from the format's MIME type and
 * wraps it with the given id and format. d rebuilds one of four objects from a Bundle, and invoke
 * calls two methods on a listener. No instance fields exist, so the methods share no state.
 */
package app.api;

import android.os.Bundle;

import g0.k2_2;

import i7.h2_2;
import i7.p2_2;
import i7.r2_2;
import i7.z1_2;

import java.util.ArrayList;

public final class PlaybackHelper implements i7.m_2.a_2, g9.s_2.a_2 {

    /**
     * The three arguments are not stored, so this constructor builds the same stateless object as
     * the no-arg one.
     */
    public PlaybackHelper(j7.b_2.a_2 eventTime,
                          i7.x0_2 format,
                          m7.j_2 extra) {}

    /**
     * Reads the value under the key k0.i_2.A and casts it to String; a non-String value there
     * throws ClassCastException.
     */
    public static String readString(k2_2 source) {
        return (String) source.i(k0.i_2.A);
    }

    /**
     * Writes under the same key readString reads from and returns what target.D returns.
     */
    public static String writeString(k0.i_2 target, String value) {
        return target.D(k0.i_2.A, value);
    }

    /**
     * Plain concatenation, so a null argument appears as the text "null"; for example concat("a",
     * null, "b") gives "anullb".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the builder passed in, so it returns the builder's whole content, including
     * anything already there. A null number appends "null", and the builder stays changed after
     * the call.
     */
    public static String appendAndBuild(StringBuilder builder, Integer number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Starts a fresh builder with both strings, ready for appendAndBuild to extend.
     */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Returns null when g9.x_2.l accepts the MIME type, so callers must handle a null result.
     * Otherwise it wraps the chosen container extractor with the id and format.
     */
    public n8.d_2 createExtractor(int id, i7.x0_2 format, boolean flag, ArrayList formats, o7.x_2 trackOutput) {
        int adaptiveFlag = 0;
        n8.d_2 extractor = null;

        String mimeType = format.F1;
        if (!g9.x_2.l(mimeType)) {
            o7.i_2 containerExtractor;
            // WebM and Matroska containers use a different extractor from all other types
            if (mimeType != null
                    && (mimeType.startsWith("video/webm")
                    || mimeType.startsWith("audio/webm")
                    || mimeType.startsWith("application/webm")
                    || mimeType.startsWith("video/x-matroska")
                    || mimeType.startsWith("audio/x-matroska")
                    || mimeType.startsWith("application/x-matroska"))) {
                containerExtractor = new u7.d_2(1);
            } else {
                // The flag only changes the non-WebM branch: true passes 4 as the first argument
                // to w7.e_2, false passes 0. WebM and Matroska always use u7.d_2(1).
                if (flag) {
                    adaptiveFlag = 4;
                }
                containerExtractor =
                        new w7.e_2(
                                adaptiveFlag,
                                null,
                                null,
                                formats,
                                trackOutput);
            }
            extractor = new n8.d_2(containerExtractor, id, format);
        }
        return extractor;
    }

    // Builds the rating instance matching the type stored in the bundle
    @Override
    public i7.m_2 d(Bundle bundle) {
        // A missing key yields -1, which falls to the default branch. Types 0 to 3 each hand the
        // whole bundle to a different static instance's d method.
        int ratingType = bundle.getInt(h2_2.c, -1);
        switch (ratingType) {
            case 0:
                return i7.z0_2.Y.d(bundle);
            case 1:
                return z1_2.y.d(bundle);
            case 2:
                return p2_2.Y.d(bundle);
            case 3:
                return r2_2.Y.d(bundle);
            default:
                throw new IllegalArgumentException(
                        ch.j_2.b("Unknown RatingType: ", ratingType));
        }
    }

    @Override
    public void invoke(Object listener) {
        // Any listener that is not a j7.b_2 throws ClassCastException. y is called before R.
        j7.b_2 target = (j7.b_2) listener;
        target.y();
        target.R();
    }

    public PlaybackHelper() {}
}
