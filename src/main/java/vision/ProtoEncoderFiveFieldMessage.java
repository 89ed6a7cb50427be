/*
 * ObjectEncoder singleton for FiveFieldMessage. Class initialization registers a five-level
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to FiveFieldMessage and
 * ObjectEncoderContext, so other types raise ClassCastException.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderFiveFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderFiveFieldMessage INSTANCE = new ProtoEncoderFiveFieldMessage();

    static {
        // Tag 1 sits innermost, then annotate calls add tags 2 through 5 outward, with 5 last.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        FiveFieldMessage message = (FiveFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
