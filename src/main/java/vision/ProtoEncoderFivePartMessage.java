/*
 * ObjectEncoder singleton for FivePartMessage. Class initialization registers a five-level
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to FivePartMessage and
 * ObjectEncoderContext, so other types raise ClassCastException.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderFivePartMessage implements ObjectEncoder {
    public static final ProtoEncoderFivePartMessage INSTANCE = new ProtoEncoderFivePartMessage();

    static {
        // Nesting runs from tag 1 inside to tag 5 outside, one ProtobufTags.annotate per step.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        FivePartMessage message = (FivePartMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
