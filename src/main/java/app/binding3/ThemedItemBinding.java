/*
 * Abstract base for an item binding with an icon, a title and an AppCompat subtitle view, set up
 * with two binding fields and a null component. It holds the Colors field shared with subclasses
 * and requires them to implement setters for both colors and localized strings.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import databinding.ViewDataBinding;

abstract public class ThemedItemBinding extends ViewDataBinding {
    public Colors colors;
    public final AppCompatTextView subtitleView;
    public final ImageView iconView;
    public final TextView titleView;

    public ThemedItemBinding(final View root, final ImageView iconView,
                             final TextView titleView, final AppCompatTextView subtitleView) {
        super(root, 2, null);
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    abstract public void setColors(Colors colors);

    abstract public void setStrings(LocalizableStrings strings);
}
