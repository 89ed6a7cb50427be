/*
 * Holds unrelated top-level helpers that share no state and can be called in any order. They
 * append a value to a StringBuilder, look up a character's class byte, derive an AES key spec from
 * an ECDH agreement, find a fragment by one of its arguments, build a coroutine-backed live data,
 * copy a character range into an array, and dispatch a named method call on a script object.
 */
@file:JvmName("f0_2")

package androidx.activity

import com.google.android.gms.internal.measurement.c5_2

import crypto.CryptoException

import parsing.CharTable

import scripting.ExecutionContext

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.interfaces.ECPublicKey
import java.util.ArrayList

import javax.crypto.KeyAgreement
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Appends [value] to this [StringBuilder], passing it through [transform] first when one is given
 */
@Throws(IOException::class)
fun StringBuilder.a(value: Any?, transform: ((Any?) -> CharSequence)?) {
    // A given transform always wins, even for a Char. Null and CharSequence values pass through
    // unchanged, and anything else falls back to toString. A Char is appended by itself and
    // returns early, skipping the shared append below.
    val result: CharSequence? = when {
        transform != null -> transform(value)
        value == null || value is CharSequence -> value as CharSequence?
        value is Char -> {
            append(value)
            return
        }
        else -> value.toString()
    }
    append(result)
}

// Characters below '~' are looked up in the table, all others map to 0
fun b(ch: Char): Byte {
    val cInt = ch.code
    // '~' itself is excluded, so charClasses needs entries only for codes 0 through 125. For
    // example, 'A' (65) is looked up, while '~' and any non-ASCII char give 0.
    return if (cInt < '~'.code) CharTable.charClasses[cInt] else 0
}

/**
 * The raw shared-secret bytes become the AES key material directly, so the key length equals the
 * secret length of the curve in use.
 */
@Throws(CryptoException::class)
fun c(publicKey: ECPublicKey, privateKey: PrivateKey): SecretKeySpec {
    val keyAgreement = try {
        KeyAgreement.getInstance("ECDH")
    } catch (e: NoSuchAlgorithmException) {
        throw CryptoException("Couldn't get an ECDH key agreement instance: ${e.message}", e)
    }

    try {
        // init must run before doPhase. A single doPhase with lastPhase true completes a two-party
        // agreement.
        keyAgreement.init(privateKey)
        keyAgreement.doPhase(publicKey, true)
    } catch (e: InvalidKeyException) {
        // Only InvalidKeyException is wrapped, so other failures from init or doPhase propagate
        // unchanged.
        throw CryptoException("Invalid key for ECDH key agreement: " + e.message, e)
    }

    return SecretKeySpec(keyAgreement.generateSecret(), "AES")
}

/**
 * Returns the first fragment from c.f() whose arguments map key to value. Only String and Int
 * values are compared; any other type yields null without searching.
 */
fun androidx.fragment.app.w_2.d(key: String, value: Any): androidx.fragment.app.n_2? {
    val fm = this.c

    return when (value) {
        is String -> fm.f().firstOrNull { it.arguments?.getString(key) == value }
        is Int -> fm.f().firstOrNull { it.arguments?.getInt(key) == value }
        else -> null
    }
}

/**
 * Creates a live data whose [block] runs on the immediate main dispatcher within [context], under a supervisor job
 *
 * @param context context of a coroutine building a live data
 */
fun <T> e(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: (Any?, Any?) -> Any?
): androidx.lifecycle.k_2<T> = androidx.lifecycle.k_2<T>().also { src ->
    val supervisorJob = SupervisorJob(context[Job])

    // Later context elements override earlier ones. A dispatcher in context therefore replaces
    // Main.immediate, and supervisorJob, a child of any Job in context, replaces that Job.
    // Cancelling the parent cancels the block, while one failing child does not cancel its
    // siblings.
    src.b = androidx.lifecycle.e_2(
        src,
        block,
        timeoutInMs,
        CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob),
        androidx.lifecycle.i_2(src)
    )
}

fun <T> f(
    block: (Any?, Any?) -> Any?
): androidx.lifecycle.k_2<T> = e(
    EmptyCoroutineContext,
    5000L,
    block
)

/**
 * Copies the chars from srcOffset up to srcEnd into dst starting at dstOffset. For example,
 * offsets 2 and 5 with dstOffset 0 fill dst[0..2], and an empty range copies nothing.
 */
fun String.g(dst: CharArray, dstOffset: Int, srcOffset: Int, srcEnd: Int) {
    for (i in srcOffset until srcEnd) {
        dst[dstOffset + i - srcOffset] = get(i)
    }
}

fun h(
    receiverObject: com.google.android.gms.internal.measurement.l_2,
    call: com.google.android.gms.internal.measurement.s_2,
    falseableExpectations: ExecutionContext,
    parameters: ArrayList<com.google.android.gms.internal.measurement.q_2>
): com.google.android.gms.internal.measurement.q_2 {
    val methodName = call.c
    // A property on the receiver takes precedence, so an own hasOwnProperty member shadows the
    // fallback below. That property must be an m_2 to be called.
    if (receiverObject.l(methodName)) {
        val queryRegState = receiverObject.j(methodName)
        return if (queryRegState is com.google.android.gms.internal.measurement.m_2) {
            queryRegState.a(falseableExpectations, parameters)
        } else {
            throw IllegalArgumentException(String.format("%s is not a function", methodName))
        }
    }

    if (!"hasOwnProperty".equals(methodName)) {
        throw IllegalArgumentException(String.format("Object has no function %s", methodName))
    } else {
        c5_2.e(1, "hasOwnProperty", parameters)

        // Evaluates the first argument and returns q_2.j when the receiver passes l for it, q_2.k
        // otherwise.
        return if (receiverObject.l(falseableExpectations.evaluate(parameters[0]).f()))
            com.google.android.gms.internal.measurement.q_2.j
        else com.google.android.gms.internal.measurement.q_2.k
    }
}
