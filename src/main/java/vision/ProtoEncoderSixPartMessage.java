/*
 * ObjectEncoder singleton for SixPartMessage. Class initialization registers a six-level
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to SixPartMessage and
 * ObjectEncoderContext, so other types raise ClassCastException.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderSixPartMessage implements ObjectEncoder {
    public static final ProtoEncoderSixPartMessage INSTANCE = new ProtoEncoderSixPartMessage();

    static {
        // Five ProtobufTags.annotate calls wrap the tag 1 descriptor in turn, adding tags 2
        // through 6.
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
        SixPartMessage message = (SixPartMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
