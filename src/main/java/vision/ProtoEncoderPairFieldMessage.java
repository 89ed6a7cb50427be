/*
 * Shared ObjectEncoder for PairFieldMessage, held in INSTANCE. Loading the class registers a
 * two-tag descriptor with BackgroundBindingAdapter.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderPairFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderPairFieldMessage INSTANCE = new ProtoEncoderPairFieldMessage();

    static {
        // Tag 1 forms the inner descriptor; ProtobufTags.annotate then adds tag 2 around it.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        PairFieldMessage message = (PairFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
