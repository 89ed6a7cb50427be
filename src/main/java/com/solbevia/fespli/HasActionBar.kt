/*
 * Lets a screen supply its action bar title and an options-menu id, which defaults to null.
 */
package com.solbevia.fespli

interface HasActionBar {
    fun actionBarTitle(): String?
    fun actionBarOptionMenuId(): Int? = null
}
