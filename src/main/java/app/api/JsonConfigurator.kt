package app.api

class JsonConfigurator(
    val builder: android.support.v4.media.b_2,
) : kotlin.jvm.internal.Lambda<Unit>(1),
    (gn.c_2) -> Unit {
    /**
     * Every call overwrites these five flags with true and rebuilds m from the shared
     * module of ApiSerializersModule.kt and builder.
     */
    override fun invoke(p1: gn.c_2) {
        with (p1) {
            a = true
            c = true
            f = true
            d = true
            k = true
            m = `in`.h_2.a(module, builder)
        }
    }
}
