/*
 * Binds the map_menus_my layout to a typed object that exposes a RecyclerView field and carries
 * bindable colors, strings and drawables models. Instances come from the static inflate and bind
 * factories. Each factory gives the library the map_menus_my layout id and casts the result to
 * this type. A concrete subclass stores the models through the abstract setters. The getters
 * return the last stored value, or null before any setter has run.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MapMenusMyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mapSpotCategoryMyRecyclerView;
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;
    @Bindable
    protected Drawables mDrawables;

    /**
     * The subclass supplies the RecyclerView after the library has located it in the inflated
     * tree. The local field count sizes the base class's set of observable model slots.
     */
    protected MapMenusMyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mapSpotCategoryMyRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapSpotCategoryMyRecyclerView = mapSpotCategoryMyRecyclerView;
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
    public static MapMenusMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. When attachToRoot is false, root provides only
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is valid because the map_menus_my layout id maps to this binding's
        // implementation.
        return (MapMenusMyBinding) inflateInternal(inflater, R.layout.map_menus_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MapMenusMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root view gets no container layout parameters and
        // stays unattached.
        return (MapMenusMyBinding) inflateInternal(inflater, R.layout.map_menus_my, null, false, bindingComponent);
    }

    @NonNull
    public static MapMenusMyBinding bind(@NonNull View view) {
        // Binds an existing view through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusMyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view passed in must be the root of an inflated map_menus_my layout, or no binding of
        // this type can be produced.
        return (MapMenusMyBinding)bind(bindingComponent, view, R.layout.map_menus_my);
    }
}
