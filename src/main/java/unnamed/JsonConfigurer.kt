package unnamed

/**
 * Sets the JSON options and adds [module] to the default serializers module.
 */
class JsonConfigurer(val module:android.support.v4.media.b_2):Function1<gn.c_2,Unit>
{
    override fun invoke(builder:gn.c_2)
    {
        builder.a=true
        builder.c=true
        builder.f=true
        builder.d=true
        builder.k=true
        // The serializers module becomes DefaultConfig's module combined with module.
        builder.m=`in`.h_2.a(JsonFactory.DefaultConfig,module)
    }
}
