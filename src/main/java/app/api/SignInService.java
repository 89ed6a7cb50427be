/*
 * One sign-in call that takes SignInParams and returns the user as APIResourceData of
 * UserAttributes and UserRelationships.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.SignInParams;
import com.solbevia.fespli.api.UserAttributes;
import com.solbevia.fespli.api.UserRelationships;
import com.solbevia.fespli.model.UserProperty;

import java.util.List;

public interface SignInService {

    /**
     * Included items are UserProperty records wrapped in APIResourceData, and meta is Nothing.
     */
    @mr.o_2("v1/tv_asahi_ids/signin")
    yk.f_2<APIResource<
            APIResourceData<UserAttributes, UserRelationships>, // data
            List<APIResourceData<UserProperty, Nothing>>, // included
            Nothing>> // meta
    signIn(@mr.a_2 SignInParams params);
}
