/*
 * Serializable attributes listing the partial resource entries returned by the Apple Music
 * track-id lookup.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicTrackIdsAttributes(
        var ids: ArrayList<PartialResourceData>
)
