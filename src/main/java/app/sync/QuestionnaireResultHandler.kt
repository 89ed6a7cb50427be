/*
 * Callback run with an API response: it saves the questionnaire result it holds through the
 * presenter's passes store, then returns the response as given.
 */
package app.sync

import android.content.Context
import app.ui2.ListPresenter
import com.solbevia.fespli.api.QuestionnaireAPIResponse
import com.solbevia.fespli.model.QuestionnaireResult

class QuestionnaireResultHandler(presenter: ListPresenter, val context: Context, val result : QuestionnaireResult) : (Any?) -> Any? {

    val presenter : ListPresenter = presenter

    override fun invoke(response : Any?) : Any?{
        // Throws if the response is null or not a QuestionnaireAPIResponse, so nothing is saved in
        // that case.
        val apiResponse = response as QuestionnaireAPIResponse

        // 回答結果保存処理
        presenter.appState.stores.passes.save(context, result)

        return apiResponse
    }
}
