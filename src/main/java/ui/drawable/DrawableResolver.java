/*
 * Loads a drawable for a resource ID by passing the context and ID through c1_2, with the
 * restricted-API lint warning suppressed.
 */
package ui.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.c1_2;

public final class DrawableResolver {

    @SuppressLint("RestrictedAPI")
    public static Drawable loadDrawable(Context context, int resId) {
        return c1_2.d().f(context, resId);
    }

}
