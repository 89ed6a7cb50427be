/*
 * Singleton ObjectEncoder for AlertBannerBindingBase values, shared through INSTANCE. Initializing
 * the class runs one registration with BackgroundBindingAdapter.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderAlertBannerBindingBase implements ObjectEncoder {
    public static final ProtoEncoderAlertBannerBindingBase INSTANCE = new ProtoEncoderAlertBannerBindingBase();

    static {
        // Built inside out: tag 1 is innermost and each ProtobufTags.annotate adds the next tag,
        // so tag 4 is outermost. INSTANCE is already assigned here because its initializer comes
        // first in text order.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        AlertBannerBindingBase alertBannerBindingBase = (AlertBannerBindingBase) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
