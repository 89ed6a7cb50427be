/*
 * Declares the Retrofit calls for Twitter token handling. Two calls return bare token objects:
 * requesting a token and retrieving one. Connecting, signing in and invalidating return the user
 * resource with user properties included and no meta. Retrieve, connect and sign-in all take the
 * same TwitterConnectTokenParams body.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.TwitterConnectTokenParams;
import com.solbevia.fespli.api.TwitterInvalidateTokenParams;
import com.solbevia.fespli.api.TwitterRequestToken;
import com.solbevia.fespli.api.TwitterRequestTokenParams;
import com.solbevia.fespli.api.TwitterToken;
import com.solbevia.fespli.api.UserAttributes;
import com.solbevia.fespli.api.UserRelationships;
import com.solbevia.fespli.model.UserProperty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TwitterAuthApi {

    /**
     * The response is a bare TwitterRequestToken, not the generic envelope.
     */
    @POST("v1/twitter_tokens/request_token")
    yk.f_2<TwitterRequestToken> requestTwitterToken(@Body TwitterRequestTokenParams params);

    /**
     * The response is a bare TwitterToken, built from the same params type used by connect and
     * signin.
     */
    @POST("v1/twitter_tokens/retrieve")
    yk.f_2<TwitterToken> retrieveTwitterToken(@Body TwitterConnectTokenParams params);

    /**
     * Returns the user resource, with the user's properties as included data.
     */
    @POST("v1/twitter_tokens/connect")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> connectTwitter(
            @Body TwitterConnectTokenParams params);

    /**
     * Posts the same params type as connectTwitter to a different path and gets the same user
     * envelope back.
     */
    @POST("v1/twitter_tokens/signin")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> signInWithTwitter(
            @Body TwitterConnectTokenParams params);

    /**
     * Takes its own TwitterInvalidateTokenParams body but returns the same user envelope as
     * connect and sign-in.
     */
    @POST("v1/twitter_tokens/invalidate_token")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> invalidateTwitterToken(
            @Body TwitterInvalidateTokenParams params);
}
