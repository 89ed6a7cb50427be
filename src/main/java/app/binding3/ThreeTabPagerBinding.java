/*
 * Abstract base holding three TabLayout and ViewPager pairs plus a FrameLayout. It passes root, 1
 * and null to r4.i_2, and subclasses apply Colors through setColors.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

abstract public class ThreeTabPagerBinding extends r4.i_2 {
    public final TabLayout firstTabs;
    public final ViewPager firstPager;
    public final TabLayout secondTabs;
    public final ViewPager secondPager;
    public final TabLayout thirdTabs;
    public final ViewPager thirdPager;
    public final FrameLayout frame;
    public Colors colors;

    /**
     * The middle pair arrives as tabs and pager and is stored in secondTabs and secondPager. The
     * frame comes last, after all three pairs, so callers must keep this argument order.
     */
    public ThreeTabPagerBinding(@Nullable View root, TabLayout firstTabs, ViewPager firstPager, TabLayout tabs, ViewPager pager , TabLayout thirdTabs, ViewPager thirdPager, FrameLayout frame) {
        super( root , 1, null );
        this.firstTabs = firstTabs;
        this.firstPager = firstPager;
        this.secondTabs = tabs;
        this.secondPager = pager;
        this.thirdTabs = thirdTabs;
        this.thirdPager = thirdPager;
        this.frame = frame;
    }
    abstract public void setColors(@Nullable Colors colors);
}
