/*
 * ObjectEncoder singleton for SevenFieldMessage. When the class is first initialized, it registers
 * a seven-level descriptor with BackgroundBindingAdapter. encode casts its arguments to
 * SevenFieldMessage and ObjectEncoderContext, so a mismatched type raises ClassCastException.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderSevenFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderSevenFieldMessage INSTANCE = new ProtoEncoderSevenFieldMessage();

    static {
        // Six annotate calls wrap the tag 1 descriptor in turn, adding tags 2 to 7, so tag 7 ends
        // up outermost.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        SevenFieldMessage message = (SevenFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
