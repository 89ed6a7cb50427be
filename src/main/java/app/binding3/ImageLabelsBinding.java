/*
 * Abstract binding base holding an icon ImageView plus title and subtitle AppCompatTextViews; the
 * constructor takes the icon first, and one observable slot is reserved with no binding component.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ImageLabelsBinding extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView titleView;
    public final ImageView iconView;
    public final AppCompatTextView subtitleView;

    public ImageLabelsBinding(View view, ImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(null, view, 1);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
