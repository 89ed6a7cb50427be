/*
 * Pairs a fixed questionnaire answer record with each BitmapProvider passed in, so the answer
 * travels along with its image source.
 */
package app.sync

import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import app.ui3.BitmapProvider

class QuestionnaireAnswerMapper(val data: APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>) :
    (BitmapProvider) -> Pair<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>, BitmapProvider> {
    override fun invoke(it: BitmapProvider): Pair<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>, BitmapProvider> {
        // The same data instance is reused in every pair this mapper produces.
        return Pair(data, it)
    }
}
