/*
 * Abstract base for an icon, a detail TextView and a label. It passes root, 2 and null to r4.i_2
 * and stores the views. It declares a Colors field but no strings field, so a subclass must keep
 * any LocalizableStrings passed to setLocalizableStrings itself.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

abstract public class ImageLabelDetailBinding extends r4.i_2 {
    public final AppCompatTextView label;
    public final ImageView icon;
    public final TextView detail;
    public Colors colors;
    public ImageLabelDetailBinding(@Nullable View root ,  ImageView icon, TextView detail, AppCompatTextView label) {
        super( root , 2, null );
        this.label = label;
        this.icon = icon;
        this.detail = detail;
    }
    abstract public void setColors(@Nullable Colors colors);
    abstract public void setLocalizableStrings(@Nullable LocalizableStrings strings);
}
