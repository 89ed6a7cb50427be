/*
 * Singleton encoder for ReportRecord. Its class initializer builds a four-level descriptor chain
 * over SchemaRecord and registers it with BackgroundBindingAdapter.
 */
package app.vision.model;

import app.binding.BackgroundBindingAdapter;
import encoding.RecordEncoder;
import encoding.RecordEncoderContext;
import tint.ValueBuilder;
import tint.ViewBackgroundAdapter;

public final class SchemaEncoderFour
implements RecordEncoder<ReportRecord> {
    public static final SchemaEncoderFour INSTANCE = new SchemaEncoderFour();
    static {
        EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
        // The chain starts from forRecord(SchemaRecord.class, FieldTag(1)), and each outer level
        // adds withId with ids 2, 3 and 4 plus another forRecord, all with EncodingPolicy.DEFAULT.
        BackgroundBindingAdapter.register(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class, new FieldTag(1, encodingPolicy)),
                2, encodingPolicy)), 3, encodingPolicy)), 4, encodingPolicy)));
    }

    @Override
    public final void encode(ReportRecord reportRecord, RecordEncoderContext objectEncoderContext) {
        throw null;
    }
}
