/*
 * Builds the request that finishes a playlist from a loaded cover bitmap. Without a bitmap it
 * requests the playlist's tracks and stores them on the playlist through PlaylistTracksSetter.
 * With a bitmap it uploads the image as a Base64 JPEG and yields the same playlist through
 * PlaylistPassThrough.
 */
package playlistmaker

import android.graphics.Bitmap
import android.util.Base64
import com.solbevia.fespli.model.SpotifyPlaylist
import app.ui3.BitmapProvider
import extensions.observeOnMainThread
import java.io.ByteArrayOutputStream

class PlaylistImageUploader(
    private val repository: PlaylistRepository,
    private val playlist: SpotifyPlaylist,
) : Function1<BitmapProvider<Bitmap>, yk.f_2<SpotifyPlaylist>> {

    override fun invoke(bitmapProvider: BitmapProvider<Bitmap>): yk.f_2<SpotifyPlaylist> {
        return if (bitmapProvider.bitmap == null) {
            jl.o_2(repository.client.service.getPlaylistTracks(playlist.id), PlaylistTracksSetter(playlist))
        } else {
            // The JPEG bytes are Base64-encoded with no line breaks and no trailing '=' padding,
            // so 4 bytes become 6 characters rather than 8. Only this upload branch ends with
            // observeOnMainThread().
            jl.o_2(
                repository.client.service.uploadCoverImage(
                    playlist.id,
                    jn.a0_2.c(
                        try {
                            // If this call throws IllegalArgumentException for "image/jpeg", null
                            // is passed in its place and the upload still goes ahead.
                            jn.t_2.b("image/jpeg")
                        } catch (ignore: IllegalArgumentException) {
                            null
                        },
                        Base64.encode(
                            ByteArrayOutputStream().let {
                                // JPEG quality is 75 on the 0 to 100 scale, and the whole image is
                                // compressed into memory before encoding.
                                bitmapProvider.get().compress(Bitmap.CompressFormat.JPEG, 75, it)
                                it.toByteArray()
                            },
                            Base64.NO_PADDING or Base64.NO_WRAP or Base64.NO_CLOSE,
                        ),
                    ),
                ),
                PlaylistPassThrough(playlist),
            )
                .observeOnMainThread()
        }
    }
}
