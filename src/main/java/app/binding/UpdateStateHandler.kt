/*
 * Acts as a function on mc.a_2. When that value's field a equals 3, it calls b on the stored
 * mc.b_2 with the value, the preferences and mc.c_2.c().a(). All other values are ignored.
 */
package app.binding

import i7.Preferences

class UpdateStateHandler(private val updateManager: mc.b_2, val starter: Preferences) : (mc.a_2) -> Unit {

    override fun invoke(appUpdateInfo: mc.a_2) {
        if (appUpdateInfo.a == 3) {
            updateManager.b(
                    appUpdateInfo,
                    starter,
                    mc.c_2.c().a())
        }
    }
}
