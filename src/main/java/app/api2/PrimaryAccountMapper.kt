/*
 * Resolves the Account for a given TenantUser from the app state, wrapped in f_2.
 */
package app.api2

import android.content.Context
import com.solbevia.fespli.model.Account
import com.solbevia.fespli.model.TenantUser
import jl.o_2
import app.checkout2.ConsumerAdapter
import app.checkout2.TaggedMapper
import yk.f_2

class PrimaryAccountMapper(private val store: AppState, private val repository: AdmissionRepository, private val context: Context) : (TenantUser) -> f_2<Account> {
    override fun invoke(p1: TenantUser): f_2<Account> {
        // Tenants are compared by name only; when the primary and current tenant names match, the
        // given user fills both parts of the Account and no user request is made.
        return if (store.primaryTenant.name == store.tenant.name) {
            f_2.l(Account(p1, p1))
        } else {
            // Otherwise the current tenant's user is requested through its user service and mapped
            // by TenantUserMapper, then AccountFactory pairs it with the given user as primary.
            o_2(o_2(store.tenant.createManager(context).userService.getUser(), ConsumerAdapter(2, TenantUserMapper(store.tenant))), TaggedMapper(3, AccountFactory(p1)))
        }
    }
}
