/*
 * Adds Apple Music credentials to each request passed through a, forwards it with chain.a, then
 * adjusts the reply. The credentials come from the token in the app state, which is reached
 * through the stored context. The reply's status is logged, and a 204 reply is rebuilt before it
 * is returned.
 */
package app.auth;

import android.content.Context;

import androidx.appcompat.widget.o_2;

import com.solbevia.fespli.api.AppleMusicToken;

import java.io.IOException;

import app.api2.AppState;
import app.store.AppleMusicStore;
import app.store.UserStore;
import app.ui3.ContextUtilsKt;
import jn.b0_2;
import jn.d0_2;
import jn.s_2;
import jn.t_2;
import jn.y_2;

import nn.f_2;

public final class AppleMusicAuthInterceptor implements s_2 {

    public final Context context;

    /**
     * 生成
     */
    public AppleMusicAuthInterceptor(Context context) {
        this.context = context;
    }

    /**
     * 拦截
     */
    @Override
    public final b0_2 a(f_2 chain) throws IOException {
        final y_2 request = chain.e;
        final y_2.a_2 builder = request.a();
        // A null at any step of this lookup leaves the token null. In that case neither value is
        // added, and the request is still forwarded.
        final wh.c_2 store = ContextUtilsKt.getAppState(context);
        final AppState state = store != null ? (AppState) store.a : null;
        final UserStore userStore = state != null ? state.user : null;
        final AppleMusicStore appleMusicStore = userStore != null ? userStore.appleMusic : null;
        final AppleMusicToken token = appleMusicStore != null ? appleMusicStore.token : null;
        final String developerToken = token != null ? token.developerToken : null;
        if (developerToken != null) {
            // The developer and user tokens are checked separately, so either one may be sent
            // without the other.
            builder.c.a("Authorization", ("Bearer " + developerToken));
        }
        final String userToken = token != null ? token.userToken : null;
        if (userToken != null) {
            builder.c.a("Music-User-Token", userToken);
        }

        y_2 newRequest = builder.a();
        b0_2 response = chain.a(newRequest);

        nr.a_2.a("=========== AppleMusic Api Response ============");
        nr.a_2.a("=========== " + request.b + " " + request.a + " ===========");
        nr.a_2.a(o_2.d(new StringBuilder("=========== "), response.q, " ==========="));
        // Replace "204 No Content" with an empty 200 response
        if (response.q == 204) {
            // Only the status c and body g of the copy change; every other field copied by h() is
            // kept.
            b0_2.a_2 builder1 = response.h();
            builder1.c = 200;
            builder1.g = d0_2.g(t_2.b("text/plain"));
            response = builder1.a();
        }

        return response;
    }

}
