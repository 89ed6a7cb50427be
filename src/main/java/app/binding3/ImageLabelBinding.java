/*
 * Abstract base for an icon, a divider view and a label. It passes root, 1 and null to r4.i_2,
 * stores the three views as given, and leaves subclasses to apply Colors through setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;

abstract public class ImageLabelBinding extends r4.i_2 {
    public final ImageView icon;
    public final View divider;
    public final AppCompatTextView label;
    public Colors colors;
    public ImageLabelBinding(@Nullable View root ,  ImageView icon, View divider, AppCompatTextView label) {
        super( root , 1, null );
        this.icon = icon;
        this.divider = divider;
        this.label = label;
    }
    abstract public void setColors(@Nullable Colors colors);
}
