package noticeboard

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.SpecialNewsData
import com.solbevia.fespli.model.SpecialNews

/**
 * Trigger rebuilding the notice board when the news feed is fetched successfully.
 */
class NewsLoadedCallback(
        private val fragment: NoticeBoardFragment) : (APIResource<SpecialNewsData>) -> Unit {

    /**
     * The fetched data replaces fragment.news, and the list is then rebuilt so the new news is
     * shown.
     */
    override fun invoke(data: APIResource<SpecialNewsData>) {
        fragment.news = SpecialNews(data.data)
        fragment.rebuildItems()
    }
}
