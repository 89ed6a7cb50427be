/*
 * Declares user registration calls: registering a provisional user, verifying through a
 * caller-chosen path, confirming a provisional registration by id, and updating a user under a
 * caller-chosen path and id. Registration and update both return the user with UserProperty
 * records as included data.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.UserAttributes;
import com.solbevia.fespli.api.UserRegistrationAttributes;
import com.solbevia.fespli.api.UserRegistrationParams;
import com.solbevia.fespli.api.UserRelationships;
import com.solbevia.fespli.api.UserVerificationAttributes;
import com.solbevia.fespli.api.UserVerificationConfirmParams;
import com.solbevia.fespli.api.UserVerificationParams;
import com.solbevia.fespli.model.UserProperty;

import java.util.List;

public interface UserRegistrationApi {
    @mr.o_2("v1/users/provisional_registrations/register")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> registerProvisionalUser(
        @mr.a_2 UserRegistrationParams userRegistrationParams
    );

    /**
     * path is a single {path} segment after v1/users, so the caller chooses the endpoint. The
     * verification result carries no included data or meta.
     */
    @mr.o_2("v1/users/{path}")
    yk.f_2<APIResource<APIResourceData<UserVerificationAttributes, Nothing>, Nothing, Nothing>> verifyUser(
        @mr.s_2("path") String path,
        @mr.a_2 UserVerificationParams userVerificationParams
    );

    /**
     * The id matches {id} under provisional_registrations, and the result holds registration
     * attributes only, with no included data or meta.
     */
    @mr.p_2("v1/users/provisional_registrations/{id}")
    yk.f_2<APIResource<APIResourceData<UserRegistrationAttributes, Nothing>, Nothing, Nothing>> confirmProvisionalRegistration(
        @mr.s_2("id") int id,
        @mr.a_2 UserVerificationConfirmParams userVerificationConfirmParams
    );

    /**
     * Reuses UserVerificationConfirmParams as its params object, and path comes before id in the
     * URL.
     */
    @mr.p_2("v1/users/{path}/{id}")
    yk.f_2<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>> updateUser(
        @mr.s_2("path") String path,
        @mr.s_2("id") int id,
        @mr.a_2 UserVerificationConfirmParams userVerificationConfirmParams
    );
}
