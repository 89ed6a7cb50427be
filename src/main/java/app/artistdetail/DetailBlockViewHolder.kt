/*
 * Wraps an ArtistDetailHeaderView as a list row and tags it with NoDividerMarker.
 */
package app.artistdetail

import app.home.ConditionalDividerDecoration.NoDividerMarker
import artist.detail.ArtistDetailHeaderView

class DetailBlockViewHolder( private val view: ArtistDetailHeaderView )
    : ArtistDetailViewHolder( view )
    , NoDividerMarker
