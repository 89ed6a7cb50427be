/*
 * Declares Stripe key calls: an ephemeral key created from StripeParams and returned as a raw
 * JsonObject, and an argument-free publishable key lookup.
 */
package app.api;

import com.solbevia.fespli.api.StripeParams;
import com.solbevia.fespli.api.StripePublishableKey;

import kotlinx.serialization.json.JsonObject;

public interface StripeApi {
    @mr.o_2("v1/stripe/ephemeral_keys")
    yk.f_2<JsonObject> createEphemeralKey(
        @mr.a_2 StripeParams stripeParams
    );

    @mr.o_2("v1/stripe/publishable_keys")
    yk.f_2<StripePublishableKey> getPublishableKey(
    );
}
