package app.binding3;

import android.view.View;

import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

/**
 * Generic colors-only base. The caller picks the count and tag.
 */
abstract public class ColoredBinding2 extends r4.i_2 {

    public Colors colors;

    public ColoredBinding2(@Nullable View root, int count, Object tag) {
        super( root , count, tag );
    }

    abstract public void setColors(@Nullable Colors colors);
}
