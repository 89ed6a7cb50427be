/*
 * Adapts a Kotlin function to two callback interfaces: c passes the value through and drops the
 * result, and apply returns the result cast to QuestionnaireAnswerParam.
 */
package app.api

import cl.d_2
import cl.e_2
import com.solbevia.fespli.api.QuestionnaireAnswerParam

class RxCallbacks(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : d_2<Any?>, e_2<Any?, QuestionnaireAnswerParam> {
    override fun apply(t: Any?): QuestionnaireAnswerParam {
        return function.invoke(t) as QuestionnaireAnswerParam
    }

    override fun c(t: Any?) {
        // Every kind runs the same call, so kind changes nothing here.
        when (kind) {
            0 -> { function.invoke(t); return }
            1 -> { function.invoke(t); return }
            2 -> { function.invoke(t); return }
            3 -> { function.invoke(t); return }
            4 -> { function.invoke(t); return }
            else -> { function.invoke(t); return }
        }
    }
}
