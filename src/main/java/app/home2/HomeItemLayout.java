/*
 * Abstract FrameLayout base for home items. Subclasses must implement bindMenus, which receives
 * menus, the Home, an int and a HomeActionListener; the constructor only forwards its arguments.
 */
package app.home2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Home;
import com.solbevia.fespli.model.HomeItem;

import app.home3.HomeActionListener;

public abstract class HomeItemLayout extends FrameLayout {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public HomeItemLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public abstract void bindMenus(HomeItem.Menus menus, Home home, int i, HomeActionListener homeActionListener);
}
