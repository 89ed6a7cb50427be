/*
 * Abstract base for bindings that colour a title TextView and a subtitle AppCompatTextView from a
 * Colors palette.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import androidx.databinding.ViewDataBinding;

public abstract class ColorsTextPairBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final AppCompatTextView subtitleView;
    public Colors colors;

    public abstract void setColors(Colors colors);

    public ColorsTextPairBindingBase(View root, TextView titleView, AppCompatTextView subtitleView) {
        // ViewDataBinding receives no DataBindingComponent and a count of one local field to
        // observe.
        super(null, root, 1);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
