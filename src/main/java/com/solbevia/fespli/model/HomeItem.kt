/*
 * Turns a home-screen API response into an ordered list of home sections, one for each entry in
 * the response data. Each entry's relationship records are matched by type and id against the
 * response's included resources. The entry's item type string then picks the sealed subclass, and
 * the subclass keeps only the included resources of the kind it shows. The subclasses carry serial
 * names so that kotlinx serialization can encode and decode the list as a polymorphic value.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.BannerData
import com.solbevia.fespli.api.HeadlineData
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemMetadata
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.api.HomeMerchData
import com.solbevia.fespli.api.HomeShopData
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.MenuData
import com.solbevia.fespli.api.NewsData
import com.solbevia.fespli.api.SocialMediaAccountData
import com.solbevia.fespli.api.SpecialNewsData
import com.solbevia.fespli.api.SponsorData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class HomeItem {
    companion object {
        /**
         * Sections come out in the same order as r.data. A shop or merch item whose id is not
         * numeric makes toInt throw NumberFormatException, and that exception stops the whole
         * conversion.
         */
        fun fromResponse(r: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): ArrayList<HomeItem> {
            val sections = mutableListOf<HomeItem>()
            for (d in r.data) {
                // A null included list becomes an empty list, so every lookup below finds nothing
                // and each section is built with empty contents rather than failing.
                val included: List<HomeItemIncludedData> = r.included ?: listOf()
                // Included resources referenced by this item's relationships, matched by type and id
                val filtered =
                    d.relationships?.records?.data?.flatMap { rd ->
                        included.filter { i -> i.type == rd.type && i.id == rd.id }
                    } ?: listOf()
                // filterIsInstance drops any matched resource of another kind. For example, a
                // "banners" entry whose records point at one banner and one headline yields
                // Banners with just that one banner. Order follows the relationship records, and a
                // record listed twice adds its resource twice.
                sections.add(
                    when (d.attributes.itemType) {
                        "banner_carousel" -> BannerCarousel(
                            ArrayList(
                                filtered.filterIsInstance<BannerData>().map { Banner(it) }
                            ),
                            d.attributes.metadata
                        )
                        "banners" -> Banners(
                            ArrayList(filtered.filterIsInstance<BannerData>().map { Banner(it) })
                        )
                        "headlines" -> Headlines(
                            ArrayList(filtered.filterIsInstance<HeadlineData>().map { Headline(it) })
                        )
                        "media_items" -> MediaItems(
                            ArrayList(filtered.filterIsInstance<MediaData>().map { Media(it) }),
                            d.attributes.metadata
                        )
                        "menus" -> Menus(
                            ArrayList(filtered.filterIsInstance<MenuData>().map { HomeMenuItem(it) })
                        )
                        "shops" -> Shops(
                            ArrayList(filtered.filterIsInstance<HomeShopData>().map { Shop(it.id.toInt(), it.attributes) })
                        )
                        "notice_board" -> NoticeBoard(
                            data = com.solbevia.fespli.model.NoticeBoard(
                                null,
                                notices = arrayListOf(),
                                congestions = arrayListOf()
                            )
                        )
                        "news_items" -> {
                                // The news list and the special item come from the same filtered
                                // resources. With two NewsData and one SpecialNewsData matched,
                                // data.news has two entries and data.special is that one item.
                                // With no special item matched, special is null.
                                filtered.filterIsInstance<NewsData>().map { News(it) }.let {
                                    NewsItems(
                                        data = NewsItemsData(
                                            special = filtered.filterIsInstance<SpecialNewsData>().map { n -> SpecialNews(n) }.firstOrNull(),
                                            news = ArrayList(it)
                                        )
                                     )        
                                }
                        }
                        "merch_items" -> MerchItems(ArrayList(filtered.filterIsInstance<HomeMerchData>().map {
                            // The category comes from the merch item's own relationship, not from
                            // the home item's, so it is null when that relationship has no data or
                            // a non-numeric id.
                            MerchItem(
                                id = it.id.toInt(),
                                primaryTitle = it.attributes.primaryTitle,
                                secondaryText = it.attributes.secondaryText,
                                url = it.attributes.url,
                                thumbnail = it.attributes.thumbnail?.let { t -> Image(t) },
                                tags = it.attributes.tags?.map { t -> Tag(t) },
                                categoryId = it.relationships.category.data?.id?.toIntOrNull()
                            )
                        }))
                        "social_media_accounts" -> SocialMediaAccounts(
                            ArrayList(filtered.filterIsInstance<SocialMediaAccountData>().map {
                                // For "notice_board" and "photos" entries the matched resources
                                // are ignored, and those sections are always built empty.
                                SocialMediaAccount(it)
                            })
                        )
                        "sponsors" -> Sponsors(
                            ArrayList(filtered.filterIsInstance<SponsorData>().map { Sponsor(it) }),
                            d.attributes.metadata
                        )
                        "photos" -> Photos(arrayListOf())
                        else -> Custom(d.attributes.itemType)
                    }
                )
            }
            // The mutable list is copied into an ArrayList because callers receive that concrete
            // type.
            return ArrayList(sections)
        }
    }

    /**
     * Only BannerCarousel, MediaItems and Sponsors keep the entry's metadata attribute. Banners
     * drops it.
     */
    @Serializable
    @SerialName("banner_carousel")
    data class BannerCarousel(
        val data: ArrayList<Banner>,
        val metadata: HomeItemMetadata?
    ): HomeItem()

    @Serializable
    @SerialName("banners")
    data class Banners(
        val data: ArrayList<Banner>
    ): HomeItem()

    @Serializable
    @SerialName("congestions")
    data class Congestions(
        val data: ArrayList<Congestion>
    ): HomeItem()

    /**
     * Any item type not matched in fromResponse lands here with its raw string, so a new server
     * type does not break conversion of the other sections.
     */
    @Serializable
    @SerialName("custom")
    data class Custom(
        val itemType: String
    ): HomeItem()

    @Serializable
    @SerialName("headlines")
    data class Headlines(
        val data: ArrayList<Headline>
    ): HomeItem()

    /**
     * The null default lets kotlinx decode a stored MediaItems value that has no metadata field.
     */
    @Serializable
    @SerialName("media_items")
    data class MediaItems(
        val data: ArrayList<Media>,
        val metadata: HomeItemMetadata? = null
    ): HomeItem()

    @Serializable
    @SerialName("menus")
    data class Menus(
        val data: ArrayList<HomeMenuItem>
    ): HomeItem()

    @Serializable
    @SerialName("merch_items")
    data class MerchItems(
        val data: ArrayList<MerchItem>
    ): HomeItem()

    /**
     * The model type is written fully qualified because this nested class has the same name, and
     * the bare name would refer to the nested class itself.
     */
    @Serializable
    @SerialName("notice_board")
    data class NoticeBoard(
        val data: com.solbevia.fespli.model.NoticeBoard
    ): HomeItem()

    @Serializable
    @SerialName("photos")
    data class Photos(
        val data: ArrayList<Photo>
    ): HomeItem()

    @Serializable
    @SerialName("news_items")
    data class NewsItems(
        val data: NewsItemsData
    ): HomeItem()

    @Serializable
    @SerialName("shops")
    data class Shops(
        val data: ArrayList<Shop>
    ): HomeItem()

    @Serializable
    @SerialName("social_media_accounts")
    data class SocialMediaAccounts(
        val data: ArrayList<SocialMediaAccount>
    ): HomeItem()

    /**
     * As in MediaItems, the null default makes metadata optional when decoding.
     */
    @Serializable
    @SerialName("sponsors")
    data class Sponsors(
        val data: ArrayList<Sponsor>,
        val metadata: HomeItemMetadata? = null
    ): HomeItem()
}
