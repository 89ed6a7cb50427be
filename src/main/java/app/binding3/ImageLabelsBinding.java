package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds an icon and two text views; it declares no colors or strings setter.
 */
public abstract class ImageLabelsBinding extends r4.i_2 {
    public final AppCompatTextView titleView;
    public final ImageView iconView;
    public final AppCompatTextView detailView;

    public ImageLabelsBinding(View view, ImageView iconView, AppCompatTextView titleView, AppCompatTextView detailView) {
        // One local field is reserved although no setter is declared here.
        super(view, 1, null);
        this.titleView = titleView;
        this.iconView = iconView;
        this.detailView = detailView;
    }
}
