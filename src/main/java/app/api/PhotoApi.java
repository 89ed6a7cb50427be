/*
 * Declares Retrofit calls that read the user's photos, with albums as included data and a
 * photo-specific meta type.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.AlbumData;
import com.solbevia.fespli.api.PhotoData;
import com.solbevia.fespli.api.PhotoMeta;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface PhotoApi {

    @GET("v1/my/photos/purchased")
    yk.f_2<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> getPurchasedPhotos();

    /**
     * The X-Api-Request-Mode header takes the given string, and Retrofit omits a header whose
     * value is null.
     */
    @GET("v1/my/photos/{id}")
    yk.f_2<APIResource<PhotoData, List<AlbumData>, PhotoMeta>> getPhoto(@Path("id") int photoId, @Header("X-Api-Request-Mode") String apiRequestMode);
}
