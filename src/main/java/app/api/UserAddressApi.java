/*
 * Declares Retrofit calls that read and replace the user's address. Both use v1/my/address and
 * return an address resource with no relationships, included data or meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.UserAddressAttributes;
import com.solbevia.fespli.api.UserAddressParams;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserAddressApi {

    /**
     * needs_address is a primitive boolean, so Retrofit always sends it as "true" or "false" next
     * to the address body.
     */
    @PUT("v1/my/address")
    yk.f_2<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>
    updateUserAddress(
            @Body  UserAddressParams params,
            @Query("needs_address") boolean needsAddress
    );

    /**
     * Uses the same path as updateUserAddress with GET and no parameters.
     */
    @GET("v1/my/address")
    yk.f_2<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>
    getUserAddress();
}
