/*
 * Given the primary user, builds a result that holds a user pair. If the primary tenant and the
 * current tenant share an alias, both sides are the primary user. Otherwise the current user is
 * signed up through the repository for the current tenant with primaryTenantAlias, and that result
 * is mapped through UserPairMapper, so the primary user comes first and the signed-up user second.
 */
package app.api2

import android.content.Context
import app.checkout2.MapperAdapter
import com.solbevia.fespli.model.User

class PrimaryUserHandler(
    private val state: AppState,
    private val repository: AppReducer,
    private val context: Context,
    private val primaryTenantAlias: String
) : (User) -> yk.f_2<Pair<User, User>> {
    override fun invoke(primaryUser: User): yk.f_2<Pair<User, User>> {
        var single: yk.f_2<Pair<User, User>>
        if (state.primaryTenant.alias != state.tenant.alias) {
            single = jl.o_2(
                repository.signUpUser(
                    state,
                    context,
                    state.user,
                    state.tenant,
                    primaryTenantAlias
                ),
                MapperAdapter(2, UserPairMapper(primaryUser))
            )
        } else {
            single = yk.f_2.l(Pair(primaryUser, primaryUser))
        }
        return single
    }
}
