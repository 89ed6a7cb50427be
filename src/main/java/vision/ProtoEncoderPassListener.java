/*
 * Singleton ObjectEncoder for PassListener values. Class initialization registers a three-tag
 * descriptor with BackgroundBindingAdapter, and encode casts its arguments to PassListener and
 * ObjectEncoderContext.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderPassListener implements ObjectEncoder {
    public static final ProtoEncoderPassListener INSTANCE = new ProtoEncoderPassListener();

    static {
        // Tags 1, 2 and 3 nest from the inside out, one ProtobufTags.annotate per added tag.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        PassListener passListener = (PassListener) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
