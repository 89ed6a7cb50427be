/*
 * Combines a factory that builds a c2_2 from two Bundle floats, a callback that calls D() on a
 * j7.b_2 listener, a run method that hands a fixed message to nr.a_2.a, and a static string
 * helper; the class has no fields.
 */
package app.api;

import android.os.Bundle;

import com.solbevia.fespli.api.APIResource;

import i7.c2_2;

public final class RemoteBitmapSaver implements i7.m_2.a_2, cl.a_2, g9.s_2.a_2 {

    /**
     * Both arguments are ignored.
     */
    public RemoteBitmapSaver(j7.b_2.a_2 event, m7.f_2 value) {
    }

    @Override
    public i7.m_2 d(final Bundle bundle) {
        // Each float falls back to 1.0F when its key is absent from the bundle.
        final float first = bundle.getFloat(c2_2.y, 1.0F);
        final float second = bundle.getFloat(c2_2.X, 1.0F);

        return new c2_2(first, second);
    }

    /**
     * Throws ClassCastException if listener is not a j7.b_2.
     */
    @Override
    public void invoke(Object listener) {
        ((j7.b_2) listener).D();
    }

    @Override
    public void run() {
        nr.a_2.a("Save remote bitmap");
    }

    public RemoteBitmapSaver() {
    }

    /**
     * Appends resource through StringBuilder.append(Object), so a null resource adds the text
     * null, and then appends s. The returned string includes any text already in builder, and the
     * caller's builder keeps the appended text.
     */
    public static String appendResource(
            StringBuilder builder,
            APIResource resource,
            String s) {
        builder.append(resource);
        builder.append(s);
        return builder.toString();
    }
}
