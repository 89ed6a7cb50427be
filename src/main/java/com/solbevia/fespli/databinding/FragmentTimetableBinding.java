/*
 * Declares the binding for the fragment_timetable layout. It exposes three page containers (all,
 * image and my timetable), each with its own TabLayout and ViewPager, a FrameLayout, a nested
 * binding for an included TBA message layout, and one bindable Colors slot. Instances come from an
 * inflate overload, which inflates the layout, or from bind on a view that is already inflated;
 * the non-deprecated overloads supply the default binding component. setColors is abstract, so the
 * concrete subclass decides how the value is stored and when views refresh.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentTimetableBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allTimetablePage;
    @NonNull
    public final TabLayout allTimetableTabLayout;
    @NonNull
    public final ViewPager allTimetableViewPager;
    @NonNull
    public final LinearLayout imageTimetablePage;
    @NonNull
    public final TabLayout imageTimetableTabLayout;
    @NonNull
    public final ViewPager imageTimetableViewPager;
    @NonNull
    public final LinearLayout myTimetablePage;
    @NonNull
    public final TabLayout myTimetableTabLayout;
    @NonNull
    public final ViewPager myTimetableViewPager;
    @NonNull
    public final FrameLayout timetableFrame;
    /**
     * Holds a binding object rather than a view, so the included layout's views are reached
     * through this binding's own fields.
     */
    @NonNull
    public final TimetableTbaMessageBinding timetableTba;
    /**
     * Written only by the subclass's setColors; getColors returns it as stored, including null.
     */
    @Bindable
    protected Colors mColors;

    /**
     * The subclass supplies every view and the included binding after mapping the inflated
     * hierarchy; _localFieldCount sets how many observable objects the base class can watch.
     */
    protected FragmentTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout allTimetablePage, TabLayout allTimetableTabLayout,
            ViewPager allTimetableViewPager, LinearLayout imageTimetablePage,
            TabLayout imageTimetableTabLayout, ViewPager imageTimetableViewPager,
            LinearLayout myTimetablePage, TabLayout myTimetableTabLayout,
            ViewPager myTimetableViewPager, FrameLayout timetableFrame,
            TimetableTbaMessageBinding timetableTba) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allTimetablePage = allTimetablePage;
        this.allTimetableTabLayout = allTimetableTabLayout;
        this.allTimetableViewPager = allTimetableViewPager;
        this.imageTimetablePage = imageTimetablePage;
        this.imageTimetableTabLayout = imageTimetableTabLayout;
        this.imageTimetableViewPager = imageTimetableViewPager;
        this.myTimetablePage = myTimetablePage;
        this.myTimetableTabLayout = myTimetableTabLayout;
        this.myTimetableViewPager = myTimetableViewPager;
        this.timetableFrame = timetableFrame;
        this.timetableTba = timetableTba;
    }

    /**
     * Implementations must assign mColors, because getColors reads that field directly.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_timetable and returns its binding typed as
        // this class.
        return ViewDataBinding.<FragmentTimetableBinding>inflateInternal(inflater, R.layout.fragment_timetable, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTimetableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the layout unattached for the caller to
        // place.
        return ViewDataBinding.<FragmentTimetableBinding>inflateInternal(inflater, R.layout.fragment_timetable, null, false, component);
    }
    public static FragmentTimetableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTimetableBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_timetable.
        return (FragmentTimetableBinding)bind(component, view, R.layout.fragment_timetable);
    }
}
