/*
 * Singleton encoder for ViewRecord whose class initializer builds a two-level descriptor chain
 * over SchemaRecord and registers it with BackgroundBindingAdapter.
 */
package app.vision.model;

import app.binding.BackgroundBindingAdapter;
import encoding.RecordEncoder;
import encoding.RecordEncoderContext;
import tint.ValueBuilder;
import tint.ViewBackgroundAdapter;

public final class SchemaEncoderTwo
implements RecordEncoder<ViewRecord> {
    public static final SchemaEncoderTwo INSTANCE = new SchemaEncoderTwo();
    static {
        EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
        // The result is forRecord(withId(forRecord(FieldTag(1)), 2)), with EncodingPolicy.DEFAULT
        // at both levels.
        BackgroundBindingAdapter.register(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class, new FieldTag(1, encodingPolicy)),
                2, encodingPolicy)));
    }

    @Override
    public final void encode(ViewRecord viewRecord, RecordEncoderContext objectEncoderContext) {
        throw null;
    }
}
