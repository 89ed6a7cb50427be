/*
 * Retrofit interface that reads questionnaires and the caller's answers, and posts a new answer
 * from a params body, returning an Observable of the server's response.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface QuestionnaireAPI {
    @GET("v1/questionnaires")
    fun retrieve(): Observable<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>>

    @GET("v1/my/questionnaire_answers")
    fun retrieveAnswers(): Observable<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>>


    /**
     * Posts to the same path that retrieveAnswers reads.
     */
    @POST("v1/my/questionnaire_answers")
    fun create(@Body params: QuestionnaireAPIParams): Observable<QuestionnaireAPIResponse>
}
