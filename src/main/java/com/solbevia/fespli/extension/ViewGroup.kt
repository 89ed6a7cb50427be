/*
 * Inflates layouts with this group as parent so that its layout params apply, without adding the
 * view to the group unless asked.
 */
package com.solbevia.fespli.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * T is inferred at the call site and must match the binding class for the given layout.
 */
fun<T: ViewDataBinding> ViewGroup.bindingInflate(@LayoutRes id: Int, attachToParent: Boolean = false): T {
    return DataBindingUtil.inflate(
        LayoutInflater.from(this.context),
        id,
        this,
        attachToParent)
}

fun ViewGroup.inflate(@LayoutRes id: Int): View {
    return LayoutInflater.from(context).inflate(id, this, false)
}
