/*
 * Loads the bundled notices JSON into a NoticeBoard. The response is decoded once. Its data
 * becomes the notice list, and its meta supplies at most one special news entry.
 */
package app.store

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.NoticeMeta
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.SpecialNews
import com.galritro.app.R
import kotlinx.serialization.serializer

/**
 * お知らせリソース
 */
data class NoticeStore constructor(override val prefix: String?) : Store<NoticeBoard> {
    fun loadNoticeBoard(context: Context): NoticeBoard {
        val noticesJsonString = context.resources.openRawResource(R.raw.notices).bufferedReader().use { it.readText() }
        val apiSerializersModule = buildJson()
        val noticeResponse = apiSerializersModule.decodeFromString(
            apiSerializersModule.serializersModule.serializer<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>>(),
            noticesJsonString
        )
        val notices = Notice.fromResponse(noticeResponse)
        // A null anywhere along meta, specialNews or data gives null news. Otherwise every entry
        // is wrapped and only the first is kept, so an empty list also yields null.
        val news = noticeResponse.meta?.specialNews?.data?.map { it -> SpecialNews(it) }?.firstOrNull()
        return NoticeBoard(
            news = news,
            notices = notices.toNoticeList()
        )
    }
}
