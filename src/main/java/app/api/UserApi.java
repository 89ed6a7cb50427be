/*
 * Declares the Retrofit calls for the current user's account under v1/me, plus sign-up and device
 * update under v1/users. Every method returns the user resource with user properties included.
 * Only getUser and updateUser type the meta as DeviceMeta; the others use Nothing. Three methods
 * PUT to the same v1/me path and differ only in their body type and meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.DeviceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.SignUpParams;
import com.solbevia.fespli.api.UserAttributes;
import com.solbevia.fespli.api.UserProfileUpdateParams;
import com.solbevia.fespli.api.UserProfileWithImageUpdateParams;
import com.solbevia.fespli.api.UserRelationships;
import com.solbevia.fespli.api.UserUpdateParams;
import com.solbevia.fespli.model.UserProperty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface UserApi {

    /**
     * Sends a UserProfileWithImageUpdateParams body; the response has no meta.
     */
    @PUT("v1/me")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> updateUserWithImage(
            @Body UserProfileWithImageUpdateParams params);

    /**
     * The only update whose response meta is typed as DeviceMeta.
     */
    @PUT("v1/me")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, DeviceMeta>> updateUser(
            @Body UserUpdateParams params);

    /**
     * Same path and response shape as updateUserWithImage, but with a profile body that has no
     * image.
     */
    @PUT("v1/me")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> updateUserProfile(
            @Body UserProfileUpdateParams params);

    /**
     * Reads the current user, with DeviceMeta as meta just as updateUser has.
     */
    @GET("v1/me")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, DeviceMeta>> getUser();

    /**
     * Issues DELETE on v1/me with no body and returns the user envelope.
     */
    @DELETE("v1/me")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> deleteUser();

    /**
     * The Authorization header is set from the token argument on this call. Retrofit drops the
     * header if the token is null.
     */
    @POST("v1/users")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> signUp(@Body SignUpParams params,
                                                                                                                                        @Header("Authorization") String token);

    /**
     * No request body is declared, so the request carries only its path and headers.
     */
    @PUT("v1/users/devices")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> updateUserDevices();
}
