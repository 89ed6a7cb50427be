/*
 * An immutable row for one customer on the admission list; the fragment builds it and replaces it
 * with a copy when the selected date changes.
 */
package admission

import app.binding.Customer
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Questionnaire

/**
 * The null key in the date-keyed maps stands for questionnaires and completion not tied to any
 * date.
 */
data class AdmissionRegistrationItem(val customer: Customer,
                                     val customerName: String?,
                                     val dates: List<FestivalDate>,
                                     val selectedDate: FestivalDate?,
                                     val questionnairesMap: Map<FestivalDate?, List<Questionnaire>>,
                                     val answerStateMap: Map<Questionnaire, RegistrationStatus>,
                                     val isCompletedMap: Map<FestivalDate?, Boolean>,
                                     val dateDescription: String?)
