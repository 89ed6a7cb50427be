/*
 * Singleton ObjectEncoder for ThreeEntryMessage. Loading the class registers a three-tag
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to ThreeEntryMessage
 * and ObjectEncoderContext.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderThreeEntryMessage implements ObjectEncoder {
    public static final ProtoEncoderThreeEntryMessage INSTANCE = new ProtoEncoderThreeEntryMessage();

    static {
        // Nesting goes from tag 1 inside to tag 3 outside.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        ThreeEntryMessage message = (ThreeEntryMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
