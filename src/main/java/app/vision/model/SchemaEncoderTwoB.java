/*
 * Singleton encoder for LabelRecord whose class initializer builds a three-level descriptor chain
 * over SchemaRecord and registers it with BackgroundBindingAdapter.
 */
package app.vision.model;

import app.binding.BackgroundBindingAdapter;
import encoding.RecordEncoder;
import encoding.RecordEncoderContext;
import tint.ValueBuilder;
import tint.ViewBackgroundAdapter;

public final class SchemaEncoderTwoB
implements RecordEncoder<LabelRecord> {
    public static final SchemaEncoderTwoB INSTANCE = new SchemaEncoderTwoB();
    static {
        EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
        // The result is forRecord(withId(forRecord(withId(forRecord(FieldTag(1)), 2)), 3)), every
        // level using EncodingPolicy.DEFAULT.
        BackgroundBindingAdapter.register(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class, new FieldTag(1, encodingPolicy)),
                2, encodingPolicy)), 3, encodingPolicy)));
    }

    @Override
    public final void encode(LabelRecord labelRecord, RecordEncoderContext objectEncoderContext) {
        throw null;
    }
}
