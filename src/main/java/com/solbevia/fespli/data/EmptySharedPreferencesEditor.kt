/*
 * Implements SharedPreferences.Editor as a sink. Each put, remove and clear call logs an error
 * through Timber and returns the same singleton, so chained calls keep working while nothing is
 * stored. Because EmptySharedPreferences.edit returns this object, writes through those
 * preferences only produce log lines.
 */
package com.solbevia.fespli.data

import android.content.SharedPreferences
import timber.log.Timber

object EmptySharedPreferencesEditor : SharedPreferences.Editor {
    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    /**
     * Returns false, which callers of commit read as a failed write, so every commit through this
     * editor appears to fail.
     */
    override fun commit(): Boolean {
        Timber.e("This is dummy")
        return false
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        Timber.e("This is dummy")
        return this
    }

    override fun apply() {
        Timber.e("This is dummy")
    }
}
