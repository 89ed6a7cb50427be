/*
 * ObjectEncoder singleton for SixValueMessage. Class initialization registers a six-level
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to SixValueMessage and
 * ObjectEncoderContext, so other types raise ClassCastException.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderSixValueMessage implements ObjectEncoder {
    public static final ProtoEncoderSixValueMessage INSTANCE = new ProtoEncoderSixValueMessage();

    static {
        // Tag 1 sits deepest; each annotate call adds the next tag up to 6 at the outer edge.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        SixValueMessage message = (SixValueMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
