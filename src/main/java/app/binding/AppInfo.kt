/*
 * Holds the app's published id, name and version from an API resource, and compares that version
 * with the installed version name to decide whether to prompt for an update. checkForUpdate first
 * asks getUpdateType and stops when it returns null. Otherwise it takes the object from b1.b_2.d
 * and the task from its a(), and builds an AppUpdateCallback from them with the preferences, this
 * AppInfo and the update type. It registers that callback on the task through a CartMapper of kind
 * 1.
 */
package app.binding

import app.cart.CartMapper
import app.ui2.MainActivity
import app.ui3.getVersionName
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.Nothing
import i7.Preferences

class AppInfo(data: APIResourceData<AppAttributes, Nothing>) {

    val id: Int
    val name: String
    val version: String

    init {
        // Integer.parseInt throws NumberFormatException for a non-numeric id, so construction
        // fails.
        this.id = Integer.parseInt(data.id)
        this.name = data.attributes.name
        this.version = data.attributes.version
    }

    companion object {

        /**
         * Any missing or non-numeric part becomes 0 and extra parts are ignored. For example,
         * "2.5" gives 2.5.0, "2.x.3" gives 2.0.3 and "1.2.3-beta" gives 1.2.0.
         */
        fun parseVersion(version: String): Version {
            val tokens = version.split(".")
            return Version(
                    tokens.getOrNull(0)?.let { it.toIntOrNull() } ?: 0,
                    tokens.getOrNull(1)?.let { it.toIntOrNull() } ?: 0,
                    tokens.getOrNull(2)?.let { it.toIntOrNull() } ?: 0)
        }
    }

    fun checkForUpdate(starter: Preferences, mainActivity: MainActivity) {
        // Returning here when the app is current means no update lookup is started at all.
        val type = getUpdateType(mainActivity) ?: return
        val appUpdateManager = b1.b_2.d(mainActivity)
        val appUpdateInfoTask = appUpdateManager.a()
        val callback = AppUpdateCallback(appUpdateManager, starter, this, type, mainActivity)
        appUpdateInfoTask.p(CartMapper(1, callback))
    }

    /**
     * @return null if the app is up-to-date
     */
    fun getUpdateType(mainActivity: MainActivity): UpdateMode? {
        val version = mainActivity.getVersionName()
        val current = parseVersion(version)
        val latest = parseVersion(this.version)
        // A lower major or minor forces the update, and a lower patch alone makes it optional. For
        // example, installed 1.4.9 against 1.5.0 gives FORCE, and 1.5.0 against 1.5.2 gives
        // OPTIONAL. Equal or newer installed versions, and negative installed parts, give null.
        if (current.major >= 0 && current.major < latest.major) {
            return UpdateMode.FORCE
        } else if (current.major == latest.major) {
            if (current.minor >= 0 && current.minor < latest.minor) {
                return UpdateMode.FORCE
            } else if (current.minor == latest.minor) {
                if (current.patch >= 0 && current.patch < latest.patch) {
                    return UpdateMode.OPTIONAL
                }
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppInfo) {
            return false
        }
        return id == other.id && name == other.name && version == other.version
    }

    /**
     * Uses the same three fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int = (id * 31 + name.hashCode()) * 31 + version.hashCode()

    override fun toString(): String = "App(id=$id, name=$name, version=$version)"

}
