/*
 * Acts as three unrelated callbacks plus two static helpers. As a task listener, it hands a
 * successful string result to the main thread. As an extractor factory, it always yields a single
 * ContainerExtractor. As a version extractor, it reports the app's target SDK level. The companion
 * holds a hash arithmetic step and an alias registration step for a cryptographic provider.
 */
package app.sync

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.media.ContainerExtractor
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.platforminfo.LibraryVersionComponent
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

class AppSdkRegistrar : OnCompleteListener<String>, ExtractorsFactory, LibraryVersionComponent.VersionExtractor<Context> {

    override fun onComplete(task: Task<String>) {
        // Failed tasks and null results are dropped silently. A zero delay still queues the
        // DispatchRunnable behind pending main-looper messages instead of running it on the
        // completion thread.
        if (task.isSuccessful) {
            val value: String? = task.result
            if (value != null) {
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(0, value), 0L)
            }
        }
    }

    override fun createExtractors(): Array<Extractor> {
        return arrayOf(ContainerExtractor())
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // A missing applicationInfo gives an empty string; target SDK 33 gives "33".
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    /**
     * The URI and headers are ignored, so every source gets the same extractor list.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return createExtractors()
    }

    companion object {
        @JvmStatic
        fun hashStep(list: List<*>, offset: Int, factor: Int): Int {
            // Example: hashCode 10, offset 3, factor 31 gives (10 + 3) * 31 = 403. Int arithmetic
            // wraps on overflow.
            return (list.hashCode() + offset) * factor
        }

        // Registers the alias built from the prefix and the identifier, then starts the next prefix
        @JvmStatic
        fun registerAlias(builder: StringBuilder, identifier: ASN1ObjectIdentifier, provider: ConfigurableProvider, className: String, nextPrefix: String): StringBuilder {
            // The caller's builder is appended to, not cleared, so it must already hold the
            // prefix. A new builder seeded with nextPrefix is returned so the next registration
            // can chain.
            builder.append(identifier)
            provider.addAlgorithm(builder.toString(), className)
            return StringBuilder().append(nextPrefix)
        }
    }
}
