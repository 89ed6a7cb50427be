/*
 * Binds the map_menus_cell layout to a typed object that exposes a floating action button icon and
 * a text view, and carries bindable colors, strings and drawables models. Instances come from the
 * static inflate and bind factories. Each factory hands the map_menus_cell layout id to the
 * library and casts the result to this type. A concrete subclass stores the models through the
 * abstract setters. The getters return the last stored reference, and they return null before any
 * setter has run.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public abstract class MapMenusCellBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton mapMenusCellIcon;
    @NonNull
    public final TextView mapMenusCellText;
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;
    @Bindable
    protected Drawables mDrawables;

    /**
     * The icon and text view arrive from the subclass after the library has located them. The
     * field count tells the base class how many observable model slots to manage.
     */
    protected MapMenusCellBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton mapMenusCellIcon, TextView mapMenusCellText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapMenusCellIcon = mapMenusCellIcon;
        this.mapMenusCellText = mapMenusCellText;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    public abstract void setDrawables(@Nullable Drawables drawables);

    @Nullable
    public Drawables getDrawables() {
        return mDrawables;
    }

    @NonNull
    public static MapMenusCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component. When attachToRoot is false, root is used
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds because this layout id maps to this binding's implementation class.
        return (MapMenusCellBinding) inflateInternal(inflater, R.layout.map_menus_cell, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MapMenusCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root view is detached and has no container layout parameters.
        return (MapMenusCellBinding) inflateInternal(inflater, R.layout.map_menus_cell, null, false, bindingComponent);
    }

    @NonNull
    public static MapMenusCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated map_menus_cell root view. The view has to come from that
        // layout.
        return (MapMenusCellBinding)bind(bindingComponent, view, R.layout.map_menus_cell);
    }
}
