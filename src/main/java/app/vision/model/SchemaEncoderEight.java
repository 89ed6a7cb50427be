/*
 * Singleton encoder for ItemRecord. Its class initializer builds an eight-level descriptor chain
 * over SchemaRecord and registers it with BackgroundBindingAdapter.
 */
package app.vision.model;

import app.binding.BackgroundBindingAdapter;
import encoding.RecordEncoder;
import encoding.RecordEncoderContext;
import tint.ValueBuilder;
import tint.ViewBackgroundAdapter;

public final class SchemaEncoderEight
implements RecordEncoder<ItemRecord> {
    /**
     * Assigned before the static block below runs, since static initializers execute in textual
     * order.
     */
    public static final SchemaEncoderEight INSTANCE = new SchemaEncoderEight();
    static {
        EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
        // The innermost value is forRecord(SchemaRecord.class, FieldTag(1)). Each outer level
        // wraps the one inside in withId with the next id, 2 through 8, and then in forRecord
        // again, every level using EncodingPolicy.DEFAULT; registration happens once, when the
        // class is initialized.
        BackgroundBindingAdapter.register(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class,
                ViewBackgroundAdapter.withId(ValueBuilder.forRecord(SchemaRecord.class, new FieldTag(1, encodingPolicy)),
                2, encodingPolicy)), 3, encodingPolicy)), 4, encodingPolicy)), 5, encodingPolicy)),
                6, encodingPolicy)), 7, encodingPolicy)), 8, encodingPolicy)));
    }

    @Override
    public final void encode(ItemRecord itemRecord, RecordEncoderContext objectEncoderContext) {
        throw null;
    }
}
