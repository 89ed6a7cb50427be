/*
 * Abstract base for a frame that holds a TabLayout and a ViewPager. The constructor passes root, 1
 * and null to r4.i_2 and stores the three views as given. Subclasses apply Colors through
 * setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

abstract public class TabPagerBinding3 extends r4.i_2 {
    public final FrameLayout frame;
    public final TabLayout tabs;
    public final ViewPager pager;
    public Colors colors;
    public TabPagerBinding3(@Nullable View root,FrameLayout frame,TabLayout tabs, ViewPager pager) {
        super( root , 1, null );
        this.frame = frame;
        this.tabs = tabs;
        this.pager = pager;
    }
    abstract public void setColors(@Nullable Colors colors);
}
