package com.solbevia.fespli.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.UserCoordinator
import com.solbevia.fespli.admisson.AdmissionCoordinator

/**
 * Call forms of the `store`, `application` and context getters above, for callers that use them
 * as functions or properties.
 */
fun Context.getStore(): AppStore? = store

fun Fragment.getStore(): AppStore? = store

fun Fragment.getApplication(): FespliApplication? = application

fun Int.getAsPrice(): String = asPrice

val Context.divider: Drawable?
    get() = getDivider()

val Context.userCoordinator: UserCoordinator?
    get() = getUserCoordinator()

val Context.admissionCoordinator: AdmissionCoordinator?
    get() = getAdmissionCoordinator()

val Context.versionText: String
    get() = getVersionText()

val Context.needsTenantSelect: Boolean
    get() = getNeedsTenantSelect()
