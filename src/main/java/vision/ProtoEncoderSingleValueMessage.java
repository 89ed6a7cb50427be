/*
 * Singleton ObjectEncoder for SingleValueMessage, shared via INSTANCE. Its static initializer
 * registers a single tag 1 descriptor with BackgroundBindingAdapter.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderSingleValueMessage implements ObjectEncoder {
    public static final ProtoEncoderSingleValueMessage INSTANCE = new ProtoEncoderSingleValueMessage();

    static {
        // With just tag 1 there is no annotate layer around the descriptor.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        SingleValueMessage message = (SingleValueMessage) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
