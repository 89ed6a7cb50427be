/*
 * Singleton encoder for ChannelRecord. Its class initializer builds a five-level descriptor chain
 * over SchemaRecord and registers it with BackgroundBindingAdapter.
 */
package app.vision.model;

import app.binding.BackgroundBindingAdapter;
import encoding.RecordEncoder;
import encoding.RecordEncoderContext;
import tint.ValueBuilder;
import tint.ViewBackgroundAdapter;

public final class SchemaEncoderFive
implements RecordEncoder<ChannelRecord> {
    public static final SchemaEncoderFive INSTANCE = new SchemaEncoderFive();
    static {
        EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
        // The chain starts from forRecord(SchemaRecord.class, FieldTag(1)), and each outer level
        // adds withId with ids 2 through 5 plus another forRecord, all with
        // EncodingPolicy.DEFAULT.
        BackgroundBindingAdapter.register(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class, new FieldTag(1, encodingPolicy)),
                2, encodingPolicy)), 3, encodingPolicy)), 4, encodingPolicy)), 5, encodingPolicy)));
    }

    @Override
    public final void encode(ChannelRecord channelRecord, RecordEncoderContext objectEncoderContext) {
        throw null;
    }
}
