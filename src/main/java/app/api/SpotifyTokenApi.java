/*
 * Declares Spotify token calls on v1/spotify_tokens. authorize takes no arguments and yields
 * SpotifyTokenAuth, while refresh and swap each take their own params object and yield a bare
 * SpotifyToken rather than an APIResource wrapper.
 */
package app.api;

import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.api.SpotifyTokenAuth;
import com.solbevia.fespli.api.SpotifyTokenRefreshParams;
import com.solbevia.fespli.api.SpotifyTokenSwapParams;

public interface SpotifyTokenApi {
    @mr.o_2("v1/spotify_tokens/authorize")
    yk.f_2<SpotifyTokenAuth> authorizeSpotify(
    );

    @mr.o_2("v1/spotify_tokens/refresh")
    yk.f_2<SpotifyToken> refreshSpotifyToken(
        @mr.a_2 SpotifyTokenRefreshParams spotifyTokenRefreshParams
    );

    @mr.o_2("v1/spotify_tokens/swap")
    yk.f_2<SpotifyToken> swapSpotifyToken(
        @mr.a_2 SpotifyTokenSwapParams spotifyTokenSwapParams
    );
}
