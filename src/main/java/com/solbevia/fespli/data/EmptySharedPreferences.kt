/*
 * Provides a SharedPreferences object that stores nothing. getBoolean, getFloat, getInt, getLong
 * and getString ignore both key and default, and contains reports every key as absent. edit hands
 * out the shared EmptySharedPreferencesEditor, so values written through it are never read back.
 */
package com.solbevia.fespli.data

import android.content.SharedPreferences

/**
 * Placeholder preferences: every read returns false, zero or null, and writes go to a no-op editor.
 */
object EmptySharedPreferences : SharedPreferences {
    override fun edit(): SharedPreferences.Editor {
        return EmptySharedPreferencesEditor
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        TODO("This is dummy")
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) { }

    override fun getAll(): MutableMap<String, *> {
        TODO("This is dummy")
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("This is dummy")
    }

    override fun contains(key: String?): Boolean {
        return false
    }

    /**
     * Returns false even when defValue is true, so a caller's own default has no effect here.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return false
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return 0f
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return 0
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return 0L
    }

    /**
     * A caller that passes a non-null default still gets null.
     */
    override fun getString(key: String?, defValue: String?): String? {
        return null
    }
}
