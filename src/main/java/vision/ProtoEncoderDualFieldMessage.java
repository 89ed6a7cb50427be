/*
 * Shared ObjectEncoder for DualFieldMessage, reached through INSTANCE. Its static initializer
 * registers a two-tag descriptor with BackgroundBindingAdapter when the class is first
 * initialized.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderDualFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderDualFieldMessage INSTANCE = new ProtoEncoderDualFieldMessage();

    static {
        // Tag 1 is wrapped first, then ProtobufTags.annotate layers tag 2 over it.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        DualFieldMessage message = (DualFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
