/*
 * Two calls that each return a bare AppleMusicToken rather than an APIResource envelope.
 */
package app.api;

import com.solbevia.fespli.api.AppleMusicToken;
import com.solbevia.fespli.api.AppleMusicUserTokenParams;

public interface AppleMusicTokenService {

    @mr.o_2("v1/apple_music_tokens/developer")
    yk.f_2<AppleMusicToken> createDeveloperAppleMusicToken();

    /**
     * Unlike the developer call, this one takes an AppleMusicUserTokenParams argument.
     */
    @mr.o_2("v1/apple_music_tokens")
    yk.f_2<AppleMusicToken> createAppleMusicUserToken(@mr.a_2 AppleMusicUserTokenParams params);
}
