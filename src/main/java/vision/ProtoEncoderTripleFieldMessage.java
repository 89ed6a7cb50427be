/*
 * Singleton ObjectEncoder for TripleFieldMessage. Class initialization registers a three-tag
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to TripleFieldMessage
 * and ObjectEncoderContext.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderTripleFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderTripleFieldMessage INSTANCE = new ProtoEncoderTripleFieldMessage();

    static {
        // Each ProtobufTags.annotate adds one tag, giving 1 inside and 3 outside.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        TripleFieldMessage message = (TripleFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
