/*
 * Keeps a prefixed JSON file of used rewards that only grows by appending.
 */
package app.store

import android.content.Context
import com.solbevia.fespli.model.Reward
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.ListUtils
import app.ui3.readTextFile
import app.ui3.writeTextFile

data class RewardStore(override val prefix: String?) : Store<List<Reward>> {

    fun getRewardsFileName(placeId: String): String {
        return StoreKeys.prefixedKey(this, "rewards.json")
    }

    fun loadUsedRewards(context: Context): List<Reward> {
        // Any read or parse failure gives an empty list, so the first add creates the file.
        return runCatching {
            val json = app.api.json()
            val fileName = StoreKeys.prefixedKey(this, "used_rewards.json")
            json.decodeFromString<List<Reward>>(context.readTextFile(fileName))
        }.getOrElse { emptyList() }
    }

    fun addUsedRewards(context: Context, rewards: List<Reward>) {
        // Duplicates are not removed, so adding the same reward twice stores it twice. An
        // unreadable file is overwritten with only the new rewards.
        val l = ListUtils.toArrayList(loadUsedRewards(context))
        l.addAll(rewards)
        val json = app.api.json()
        val fileName = StoreKeys.prefixedKey(this, "used_rewards.json")
        context.writeTextFile(fileName,json.encodeToString(l))
    }
}
