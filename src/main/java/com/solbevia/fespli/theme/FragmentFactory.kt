/*
 * Open factory for the artist detail fragment, so a subclass can return a different instance.
 */
package com.solbevia.fespli.theme

import com.solbevia.fespli.artist.ArtistDetailFragment

open class FragmentFactory {
    open fun artistDetailFragment() = ArtistDetailFragment()
}
