/*
 * Builds an Account pairing the captured primary TenantUser with the TenantUser it is given.
 */
package app.api2

import com.solbevia.fespli.model.Account
import com.solbevia.fespli.model.TenantUser

class AccountFactory(private val primary: TenantUser) : (TenantUser) -> Account {
    override fun invoke(p1: TenantUser): Account {
        return Account(primary, p1)
    }
}
