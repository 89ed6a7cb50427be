/*
 * Binds the map_menus_description layout to a typed object that exposes one description text view
 * and carries bindable colors and strings models, with no drawables. The static inflate and bind
 * factories pass the map_menus_description layout id to the library and cast the result to this
 * type. A subclass stores the models through the abstract setters, and the getters return them, or
 * null before any setter has run.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MapMenusDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView mapMenusDescription;
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;

    /**
     * The description view is supplied by the subclass once the library has found it. The field
     * count sets the number of observable slots in the base class.
     */
    protected MapMenusDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mapMenusDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapMenusDescription = mapMenusDescription;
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

    @NonNull
    public static MapMenusDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component. If attachToRoot is false, root only
        // contributes layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout id resolves to this binding's implementation.
        return (MapMenusDescriptionBinding) inflateInternal(inflater, R.layout.map_menus_description, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MapMenusDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the returned root is unattached.
        return (MapMenusDescriptionBinding) inflateInternal(inflater, R.layout.map_menus_description, null, false, bindingComponent);
    }

    @NonNull
    public static MapMenusDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusDescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated map_menus_description layout.
        return (MapMenusDescriptionBinding)bind(bindingComponent, view, R.layout.map_menus_description);
    }
}
