/*
 * Holds the views and bindable state of the image-viewer layout for data binding: a progress bar,
 * a scale image view and a toolbar from the inflated tree, plus a Colors value that a subclass
 * applies through setColors. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_image_viewer layout
 * id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentImageViewerBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar imageViewerProgressBar;

    @NonNull
    public final SubsamplingScaleImageView imageViewerScaleImage;

    @NonNull
    public final Toolbar imageViewerToolbar;

    @Bindable
    protected Colors mColors;

    /**
     * Subclasses pass the number of observable values they watch, 1 in the implementation here,
     * and the three views already resolved from the layout.
     */
    protected FragmentImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar imageViewerProgressBar, SubsamplingScaleImageView imageViewerScaleImage,
        Toolbar imageViewerToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewerProgressBar = imageViewerProgressBar;
        this.imageViewerScaleImage = imageViewerScaleImage;
        this.imageViewerToolbar = imageViewerToolbar;
    }

    /**
     * The implementation stores the value in mColors, registers it for change events and requests
     * a rebind, so the toolbar colors follow it.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_image_viewer, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentImageViewerBinding>inflateInternal(inflater, R.layout.fragment_image_viewer, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view's layout attributes have no container to apply
        // to until it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_image_viewer, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentImageViewerBinding>inflateInternal(inflater, R.layout.fragment_image_viewer, null, false, component);
    }

    public static FragmentImageViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentImageViewerBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is chosen by the layout id passed here, so the view should come from
        // fragment_image_viewer for the cast to hold.
        return (FragmentImageViewerBinding)bind(component, view, R.layout.fragment_image_viewer);
    }
}
