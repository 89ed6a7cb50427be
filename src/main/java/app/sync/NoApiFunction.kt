/*
 * Ignores the billing result and returns RecordRepository's fetch for the fixed record type
 * "Photo".
 */
package app.sync

import com.android.billingclient.api.BillingResult
import io.reactivex.Single

class NoApiFunction : Function1<BillingResult, Single<*>> {
    private val recordType = "Photo"

    override fun invoke(it: BillingResult): Single<*> {
        return RecordRepository.fetch(recordType)
    }
}
