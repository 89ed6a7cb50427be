/*
 * Gives typed access to the my-timetable fragment layout: four view references fixed at
 * construction, plus three bindable theme inputs (colors, strings, drawables) whose setters a
 * concrete subclass must supply. The static inflate methods build R.layout.fragment_my_timetable
 * through ViewDataBinding.inflateInternal and cast the result to this type. The bind methods wrap
 * a view that was already inflated from that layout. Callers first obtain an instance from inflate
 * or bind, then pass inputs to the setters, and the getters read back what those setters stored in
 * the protected fields.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.timetable.TimetableView;

public abstract class FragmentMyTimetableBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout myTimetableInstructionMessageView;

    @NonNull
    public final FloatingActionButton myTimetablePlaylistButton;

    @NonNull
    public final FloatingActionButton myTimetableShareButton;

    @NonNull
    public final TimetableView myTimetableTimetableView;

    /**
     * Read back by getColors, and null until a subclass setter stores a value; the two fields
     * below follow the same pattern for strings and drawables.
     */
    @Bindable
    protected Colors mColors;

    @Bindable
    protected LocalizableStrings mStrings;

    @Bindable
    protected Drawables mDrawables;

    /**
     * The subclass has already found these views in the inflated root and passes them in.
     * _localFieldCount sizes the parent's table of observed inputs, one slot per registered
     * bindable object.
     */
    protected FragmentMyTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout myTimetableInstructionMessageView, FloatingActionButton myTimetablePlaylistButton,
                                         FloatingActionButton myTimetableShareButton, TimetableView myTimetableTimetableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myTimetableInstructionMessageView = myTimetableInstructionMessageView;
        this.myTimetablePlaylistButton = myTimetablePlaylistButton;
        this.myTimetableShareButton = myTimetableShareButton;
        this.myTimetableTimetableView = myTimetableTimetableView;
    }

    /**
     * Abstract, so each concrete binding decides whether a new value is observed, marked dirty and
     * followed by a rebind.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    public abstract void setDrawables(@Nullable Drawables drawables);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    @Nullable
    public Drawables getDrawables() {
        return mDrawables;
    }

    /**
     * Uses whatever component was installed through DataBindingUtil, which is null when none was
     * set.
     */
    @NonNull
    public static FragmentMyTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned view is not
     * added to it.
     */
    @NonNull
    @Deprecated
    public static FragmentMyTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMyTimetableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_timetable, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view carries no parent layout parameters until a caller
     * adds it somewhere.
     */
    @NonNull
    @Deprecated
    public static FragmentMyTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMyTimetableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_timetable, null, false, component);
    }

    @NonNull
    public static FragmentMyTimetableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's id to the base class so the lookup resolves to the matching concrete
     * binding for the view.
     */
    @NonNull
    @Deprecated
    public static FragmentMyTimetableBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyTimetableBinding) bind(component, view, R.layout.fragment_my_timetable);
    }
}
