/*
 * Shared ObjectEncoder for ThresholdEncoder values, held in INSTANCE. Its static initializer
 * registers a two-tag descriptor with BackgroundBindingAdapter when the class is first
 * initialized.
 */
package vision;

import app.binding.BackgroundBindingAdapter;
import descriptor.Descriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ProtoEncoderThresholdEncoder implements ObjectEncoder {
    public static final ProtoEncoderThresholdEncoder INSTANCE = new ProtoEncoderThresholdEncoder();

    static {
        // Tag 1 is innermost and a single annotate call adds tag 2.
        BackgroundBindingAdapter.register(
                Descriptors.of(Protobuf.class, ProtobufTags.annotate(
                Descriptors.of(Protobuf.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        ThresholdEncoder thresholdEncoder = (ThresholdEncoder) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
