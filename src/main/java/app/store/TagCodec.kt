package app.store

import com.solbevia.fespli.model.Tag
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * TagCodec - tags 変換用コーデック
 */
object TagCodec {
  /**
   * JSON 文字列から List<Tag> を読み込む
   */
  @JvmStatic
  fun decodeTags(jsonString: String?): List<Tag>? =
    jsonString?.let { Json { }.decodeFromString<List<Tag>>(it) }

  /**
   * List<Tag> を JSON 文字列に変換する
   */
  @JvmStatic
  fun encodeTags(tagsList: List<Tag>?): String? =
    tagsList?.let { Json { }.encodeToString<List<Tag>>(it) }
}
