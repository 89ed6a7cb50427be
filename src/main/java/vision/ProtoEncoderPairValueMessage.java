/*
 * Shared ObjectEncoder for PairValueMessage, held in INSTANCE. Loading the class registers a
 * two-tag descriptor with BackgroundBindingAdapter.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderPairValueMessage implements ObjectEncoder {
    public static final ProtoEncoderPairValueMessage INSTANCE = new ProtoEncoderPairValueMessage();

    static {
        // The inner descriptor carries tag 1, and one annotate call wraps it with tag 2.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        PairValueMessage message = (PairValueMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
