/*
 * Packs several small callbacks into one class. kind picks the branch, and every branch delegates
 * to mapper.
 */
package app.api

import app.account.UserAccountFragment2
import app.partydetail.PartyInvitationFragment
import app.questionnaire.QuestionnaireScreen
import app.rally.RallyFragment
import app.reservation.payment.ReservationOrderDetailFragment
import app.ticket.ui.TicketDetailFragment
import com.solbevia.fespli.api.QuestionnaireAPIResponse
import com.solbevia.fespli.model.Cart

// kind selects which of the merged callbacks this instance performs.
class MappedCallback(val kind: Int, val mapper: Function1<Any?, Any?>) : cl.d_2<Any?, Any?>, cl.e_2<Any?> {
    /**
     * Kinds 0, 2, 3, 4 and 6 have their own branches; any other kind, including 1 and 5, takes the
     * else branch. The value mapper returns is dropped.
     */
    override fun c(p0: Any?) {
        when (kind) {
            0 -> {
                mapper(p0)
            }
            2 -> {
                // Bare references such as this one are evaluated, but their values are unused.
                PartyInvitationFragment.Companion
                mapper(p0)
            }
            3 -> {
                RallyFragment.Companion
                mapper(p0)
            }
            4 -> {
                ReservationOrderDetailFragment.Companion
                mapper(p0)
            }
            6 -> {
                TicketDetailFragment.Companion
                mapper(p0)
            }
            else -> {
                UserAccountFragment2.NO_FLAG
                mapper(p0)
            }
        }
    }

    /**
     * Kind 1 casts the mapper result to Cart, and every other kind casts it to
     * QuestionnaireAPIResponse; a mismatched or null result throws.
     */
    override fun apply(p0: Any?): Any? {
        return when(kind) {
            1 -> {
                mapper(p0) as Cart
            }
            else -> {
                QuestionnaireScreen
                mapper(p0) as QuestionnaireAPIResponse
            }
        }
    }
}
