/*
 * Builds Notification values from two sources: an API response whose items are mapped one to one,
 * and an Intent's string extras, which yield null without a title.
 */
package com.solbevia.fespli.model

import android.content.Intent
import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.NotificationData
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Notification(
  val id: Int = 0,
  val title: String,
  val body: String?,
  @Serializable(with = DateSerializer::class)
  val publishedAt: Date,
  val url: String?,
  val image: Image?
) {
  companion object {
    fun fromAPIResponse(response: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): ArrayList<Notification> {
      return ArrayList(response.data.map { data ->
        val attributes = data.attributes
        Notification(
          id = data.id.toInt(),
          title = attributes.title,
          body = attributes.body,
          publishedAt = attributes.publishedAt,
          url = attributes.url,
          image = attributes.image?.let { Image(it) })
      })
    }

    fun fromIntent(intent: Intent?): Notification? {
      // A null intent or a missing title extra returns null, so title is the only required extra.
      val title = intent?.getStringExtra("title") ?: return null
      val body = intent.getStringExtra("body")
      // The intent carries no timestamp, so publishedAt records when this method runs.
      val publishedAt = Date()
      val url = intent.getStringExtra("url")
      return Notification(title = title, body = body, publishedAt = publishedAt, url = url, image = null)
    }
  }
}
