/*
 * Abstract data-binding base that holds a FrameLayout container, a TabLayout and a ViewPager, plus
 * a Colors field whose setter subclasses must implement.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

public abstract class TabPagerBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout container;
    public final TabLayout tabs;
    public final ViewPager pager;

    public Colors mColors;

    public TabPagerBinding(View _root, FrameLayout container, TabLayout tabs, ViewPager pager
                              ) {
        // ViewDataBinding gets no binding component and one observable field slot.
        super(null, _root, 1);
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    public abstract void setColors( Colors Colors);

}
