/*
 * Stores achievement lists as JSON files whose names go through prefixedKey, so each prefix has
 * its own files. The load methods decode with the shared Json setup and return an empty list on
 * any read or parse failure. Removal reloads the offline list and writes it back without the
 * removed id.
 */
package app.store

import android.content.Context
import app.api.createJsonWithSerializersModule
import app.ui3.readTextFile
import app.ui3.writeTextFile
import com.solbevia.fespli.model.Achievement
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * AchievementStore - アチーブメントのオフラインストレージ
 */
data class AchievementStore(override val prefix: String?) : Store<List<Achievement>> {
  fun loadOfflineAchievements(context: Context): List<Achievement> {
    return runCatching {
      val json = createJsonWithSerializersModule()
      val achievementsJson = readTextFile(context, prefixedKey("offline_achievements.json"))
      json.decodeFromString<List<Achievement>>(achievementsJson)
    }.getOrDefault(emptyList())
  }

  fun loadFailedAchievements(context: Context): List<Achievement> {
    return runCatching {
      val json = createJsonWithSerializersModule()
      val achievementsJson = readTextFile(context, prefixedKey("failed_achievements.json"))
      json.decodeFromString<List<Achievement>>(achievementsJson)
    }.getOrDefault(emptyList())
  }

  fun removeAchievement(context: Context, data: Achievement) {
    val achievements = loadOfflineAchievements(context).toMutableList()
    // 重複対応：filter で全削除
    val json = createJsonWithSerializersModule()
    // Drops every entry with a matching id, so ids [1, 2, 1] minus 1 leave [2]. If the offline
    // load failed, the list is empty and an empty list is written.
    writeTextFile(
      context,
      prefixedKey("offline_achievements.json"),
      json.encodeToString(achievements.filterNot { it.id == data.id })
    )
  }
}
