/*
 * Declares Retrofit calls that list questionnaires, read the user's answers and submit new
 * answers. The two reads share the generic envelope with Nothing as included data. The submit call
 * returns its own response type.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.QuestionnaireAPIParams;
import com.solbevia.fespli.api.QuestionnaireAPIResponse;
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes;
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships;
import com.solbevia.fespli.api.QuestionnaireAttributes;
import com.solbevia.fespli.api.QuestionnaireRelationships;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface QuestionnaireApi {

    /**
     * Returns every questionnaire as a list of resources with no included section.
     */
    @GET("v1/questionnaires")
    yk.f_2<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> getQuestionnaires();

    /**
     * The fixed needs_last_modified_at=true query is always sent, as in the cart listing.
     */
    @GET("v1/my/questionnaire_answers?needs_last_modified_at=true")
    yk.f_2<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>> getQuestionnaireAnswers();

    /**
     * The answers go in the body from QuestionnaireAPIParams, and the result is a dedicated
     * QuestionnaireAPIResponse, not the generic APIResource envelope.
     */
    @POST("v1/my/questionnaire_answers")
    yk.f_2<QuestionnaireAPIResponse> submitQuestionnaireAnswers(@Body QuestionnaireAPIParams params);

}
