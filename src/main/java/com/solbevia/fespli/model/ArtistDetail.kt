/*
 * Builds an artist's detail model in one of two ways: a partial one from a lineup item, or a full
 * one from an API response. In the API response, relationships list ids that point into the
 * response's included entries. The API path resolves those ids against included entries of the
 * matching type and keeps them in relationship order. It then splits the resolved links into play
 * links and other links by their type.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.ArtistData
import com.solbevia.fespli.api.ArtistDetailAttributes
import com.solbevia.fespli.api.ArtistDetailIncludedData
import com.solbevia.fespli.api.ArtistDetailRelationships
import com.solbevia.fespli.api.LinkData
import com.solbevia.fespli.api.MusicVideoData
import com.solbevia.fespli.api.Nothing
import java.util.ArrayList

/**
 * The list properties are typed as java.util.ArrayList rather than List, while tags may be null
 * when absent.
 */
data class ArtistDetail(
    val id: Int,
    val name: String,
    val phoneticName: String?,
    val summary: String?,
    val description: String?,
    val image: Image?,
    val tags: List<Tag>?,
    val links: ArrayList<Link>,
    val playLinks: ArrayList<Link>,
    val musicVideos: ArrayList<MusicVideo>,
    val relatedArtists: ArrayList<Artist>
) {
    /**
     * What the lineup already knows of the artist, shown until the artist's page is loaded: no
     * description, links, videos or related artists yet.
     */
    constructor(lineupItem: LineupItem) : this(
        id = lineupItem.artistId,
        name = lineupItem.name,
        phoneticName = null,
        summary = lineupItem.summary,
        description = null,
        image = lineupItem.thumbnail,
        tags = lineupItem.tags,
        links = arrayListOf(),
        playLinks = arrayListOf(),
        musicVideos = arrayListOf(),
        relatedArtists = arrayListOf(),
    )

    companion object {
        // A link whose type is in this set goes to playLinks; every other link goes to links.
        private val playLinkTypes = setOf(LinkType.APPLE_MUSIC, LinkType.SPOTIFY, LinkType.LINE_MUSIC, LinkType.AWA, LinkType.YOUTUBE)

        /**
         * Links, videos and related artists are taken from the included data in the order the
         * relationships list them.
         */
        fun fromAPIResponse(response: APIResource<APIResourceData<ArtistDetailAttributes, ArtistDetailRelationships>, List<ArtistDetailIncludedData>, Nothing>): ArtistDetail {
            val data = response.data
            // A missing included list is treated as empty, so every id below resolves to nothing
            // and all four lists come out empty.
            val included = response.included ?: emptyList()
            // A null relationship or null data yields no ids rather than failing.
            fun ids(resource: APIResource<List<com.solbevia.fespli.api.PartialResourceData>, Nothing, Nothing>?) =
                resource?.data?.map { it.id } ?: emptyList()
            val linkIds = ids(data.relationships?.links)
            // Each id is matched to the first LinkData with that id, and unmatched ids are
            // dropped. For example, ids [3, 7] with only link 7 included give one link, and a
            // repeated id gives a repeated link.
            val allLinks = linkIds.mapNotNull { id -> included.filterIsInstance<LinkData>().firstOrNull { it.id == id }?.let { Link(it) } }
            // Videos and related artists below are resolved the same way, each against its own
            // included type.
            val videos = ids(data.relationships?.musicVideos).mapNotNull { id ->
                included.filterIsInstance<MusicVideoData>().firstOrNull { it.id == id }?.let { MusicVideo(it) }
            }
            val related = ids(data.relationships?.relatedArtists).mapNotNull { id ->
                included.filterIsInstance<ArtistData>().firstOrNull { it.id == id }?.let { Artist(it) }
            }
            // Inside this block, name, summary and the other bare names read from data.attributes.
            // data.id is parsed with toInt, which throws NumberFormatException for a non-numeric
            // id.
            return with(data.attributes) {
                // Both filters keep the original link order, so play links and other links each
                // stay in relationship order.
                ArtistDetail(
                    id = data.id.toInt(),
                    name = name,
                    phoneticName = phoneticName,
                    summary = summary,
                    description = description,
                    image = image?.let { Image(it) },
                    tags = tags?.map { Tag(it) },
                    links = ArrayList(allLinks.filter { it.type !in playLinkTypes }),
                    playLinks = ArrayList(allLinks.filter { it.type in playLinkTypes }),
                    musicVideos = ArrayList(videos),
                    relatedArtists = ArrayList(related),
                )
            }
        }
    }
}
