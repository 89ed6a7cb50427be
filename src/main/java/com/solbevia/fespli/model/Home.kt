package com.solbevia.fespli.model

/**
 * The home screen: its sections as the server orders them, and the latest data of the sections
 * that are loaded on their own (news, merches, shops, notices, congestions, media, photos).
 */
class Home(var items: List<HomeItem>) {
    var newsItems: List<News> = emptyList()
    var merches: List<MerchItem> = emptyList()
    var shops: List<Shop> = emptyList()
    var notices: List<Notice> = emptyList()
    var congestions: List<Congestion> = emptyList()
    var mediaItems: List<Media> = emptyList()
    var photos: List<Photo> = emptyList()

    /**
     * The sections to show: the separately loaded ones filled with their latest data, and every
     * section that would show nothing left out.
     */
    fun excludeEmpty(): ArrayList<HomeItem> = ArrayList(items.mapNotNull { item ->
        when (item) {
            is HomeItem.BannerCarousel -> item.takeIf { it.data.isNotEmpty() }
            is HomeItem.Banners -> item.takeIf { it.data.isNotEmpty() }
            is HomeItem.Headlines -> item.takeIf { it.data.isNotEmpty() }
            is HomeItem.Menus -> item.takeIf { it.data.isNotEmpty() }
            is HomeItem.SocialMediaAccounts -> item.takeIf { it.data.isNotEmpty() }
            is HomeItem.Sponsors -> item.takeIf { it.data.isNotEmpty() }
            is HomeItem.Custom -> item
            is HomeItem.MerchItems -> merches.takeIf { it.isNotEmpty() }?.let { HomeItem.MerchItems(ArrayList(it)) }
            is HomeItem.Shops -> shops.takeIf { it.isNotEmpty() }?.let { HomeItem.Shops(ArrayList(it)) }
            is HomeItem.Congestions -> congestions.filter { it.priority > 0 }.takeIf { it.isNotEmpty() }?.let { HomeItem.Congestions(ArrayList(it)) }
            is HomeItem.MediaItems -> mediaItems.takeIf { it.isNotEmpty() }?.let { HomeItem.MediaItems(ArrayList(it), item.metadata) }
            is HomeItem.Photos -> photos.takeIf { it.isNotEmpty() }?.let { HomeItem.Photos(ArrayList(it)) }
            is HomeItem.NewsItems -> {
                val news = if (newsItems.isNotEmpty()) ArrayList(newsItems) else item.data.news
                if (news.isEmpty() && item.data.special == null) null
                else HomeItem.NewsItems(NewsItemsData(item.data.special, news))
            }
            is HomeItem.NoticeBoard -> {
                val board = NoticeBoard(item.data.news, ArrayList(notices), ArrayList(congestions.filter { it.priority > 0 }))
                if (board.news == null && board.notices.isEmpty() && board.congestions.isEmpty()) null
                else HomeItem.NoticeBoard(board)
            }
        }
    })

    /**
     * The news loaded on its own, else the news of the home's news block.
     */
    fun fetchAllNews(): List<News> =
        newsItems.ifEmpty { items.filterIsInstance<HomeItem.NewsItems>().flatMap { it.data.news } }

    fun findNewsById(id: Int): News? = fetchAllNews().firstOrNull { it.id == id }

    /** The special news of the first section that has one: the news block or the notice board. */
    fun firstSpecialNews(): SpecialNews? = items.firstNotNullOfOrNull {
        when (it) {
            is HomeItem.NewsItems -> it.data.special
            is HomeItem.NoticeBoard -> it.data.news
            else -> null
        }
    }

    companion object {
        val empty: Home
            get() = Home(emptyList())
    }
}
