/*
 * Stamps an incoming Apple Music token with an absolute expiry time, stores it in shared state,
 * then emits it.
 */
package app.api2

import com.solbevia.fespli.api.AppleMusicToken
import java.util.Date

class AppleMusicTokenHandler(
    private val state: AppState,
    private val emit: (AppEvent) -> Unit
) : (AppleMusicToken) -> Unit {
    override fun invoke(token: AppleMusicToken) {
        // expiresIn is scaled by 1000 to match the millisecond clock, so 3600 puts expiresAt
        // 3,600,000 ms past now.
        token.expiresAt = Date().getTime() + 1000 * token.expiresIn
        state.stores.appleMusic.token = token
        emit(AppEvent.ReceivedAppMusicToken(token))
    }
}
