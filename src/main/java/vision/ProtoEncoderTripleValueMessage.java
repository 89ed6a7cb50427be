/*
 * Singleton ObjectEncoder for TripleValueMessage. Class initialization registers a three-tag
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to TripleValueMessage
 * and ObjectEncoderContext.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderTripleValueMessage implements ObjectEncoder {
    public static final ProtoEncoderTripleValueMessage INSTANCE = new ProtoEncoderTripleValueMessage();

    static {
        // The tag 1 descriptor is wrapped twice, first with tag 2 and then with tag 3.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        TripleValueMessage message = (TripleValueMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
