/*
 * Singleton ObjectEncoder for FourFieldMessage. The static initializer registers a descriptor
 * carrying four tags with BackgroundBindingAdapter, once, when the class is first initialized.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderFourFieldMessage implements ObjectEncoder {
    public static final ProtoEncoderFourFieldMessage INSTANCE = new ProtoEncoderFourFieldMessage();

    static {
        // Read from the inside: the tag 1 annotation first, then tags 2, 3 and 4 added by
        // successive annotate calls.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        FourFieldMessage message = (FourFieldMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
