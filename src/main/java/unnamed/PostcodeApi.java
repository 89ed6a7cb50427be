/*
 * Declares a Retrofit GET endpoint that fetches one postcode's JSON record and emits the parsed
 * result through an Observable.
 */
package unnamed;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PostcodeApi {

    @GET("postcodes/{new}.json")
    Observable<PostcodeSearchResult> getPostcode(@Path("new") String postcode);
}
