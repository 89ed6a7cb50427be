/*
 * ObjectEncoder singleton for SixFieldMessage. Class initialization registers a six-level
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to SixFieldMessage and
 * ObjectEncoderContext, so other types raise ClassCastException.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderSixFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderSixFieldMessage INSTANCE = new ProtoEncoderSixFieldMessage();

    static {
        // Built inside out: tag 1 first, then annotate adds tags 2 through 6, ending with 6
        // outermost.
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
        SixFieldMessage message = (SixFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
