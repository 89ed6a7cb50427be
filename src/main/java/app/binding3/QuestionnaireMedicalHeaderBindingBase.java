/*
 * Abstract ViewDataBinding base for a header with a title TextView and a subtitle TextView. The
 * constructor passes a null binding component and a local field count of 1. Subclasses store
 * Colors through setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Colors;

abstract public class QuestionnaireMedicalHeaderBindingBase extends androidx.databinding.ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public Colors colors;
    public QuestionnaireMedicalHeaderBindingBase(@Nullable View root , TextView titleView, TextView subtitleView) {
        super( null, root, 1 );
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    abstract public void setColors(@Nullable Colors colors);
}
