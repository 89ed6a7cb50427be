/*
 * Binds the map_menus_action layout to a typed object that exposes its save and share buttons as
 * fields and carries three bindable models: colors, strings and drawables. Callers get an instance
 * from the static inflate or bind factories. Each factory ends in the library's inflateInternal or
 * bind with the map_menus_action layout id, and the result is cast to this type. The abstract
 * setters leave storage of the models to a concrete subclass. The getters return whatever that
 * subclass last stored, so they yield null until a setter has run.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class MapMenusActionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton mapMenusActionSaveButton;
    @NonNull
    public final MaterialButton mapMenusActionShareButton;
    @Bindable
    protected Colors mColors;
    @Bindable
    protected LocalizableStrings mStrings;
    @Bindable
    protected Drawables mDrawables;

    /**
     * The subclass passes in the two buttons after the library has found them in the inflated
     * tree. The local field count goes straight to the base class, which uses it as the number of
     * observable model slots it can track.
     */
    protected MapMenusActionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton mapMenusActionSaveButton, MaterialButton mapMenusActionShareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapMenusActionSaveButton = mapMenusActionSaveButton;
        this.mapMenusActionShareButton = mapMenusActionShareButton;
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
    public static MapMenusActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so no custom component is needed. With
        // attachToRoot false, root only supplies layout parameters, following the usual
        // LayoutInflater contract.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout id maps to this binding's implementation class.
        return (MapMenusActionBinding) inflateInternal(inflater, R.layout.map_menus_action, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MapMenusActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the new root view gets no container layout parameters and is not
        // attached to anything.
        return (MapMenusActionBinding) inflateInternal(inflater, R.layout.map_menus_action, null, false, bindingComponent);
    }

    @NonNull
    public static MapMenusActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapMenusActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an already inflated map_menus_action layout. A view from
        // another layout cannot produce this type.
        return (MapMenusActionBinding)bind(bindingComponent, view, R.layout.map_menus_action);
    }
}
