/*
 * Singleton encoder for SessionRecord whose class initializer registers a single descriptor,
 * forRecord over SchemaRecord holding FieldTag(1) with EncodingPolicy.DEFAULT, with
 * BackgroundBindingAdapter.
 */
package app.vision.model;

import app.binding.BackgroundBindingAdapter;
import encoding.RecordEncoder;
import encoding.RecordEncoderContext;
import tint.ValueBuilder;

public final class SchemaEncoderOne
implements RecordEncoder<SessionRecord> {
    public static final SchemaEncoderOne INSTANCE = new SchemaEncoderOne();
    static {
        EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
        BackgroundBindingAdapter.register(ValueBuilder.forRecord(SchemaRecord.class, new FieldTag(1, encodingPolicy)));
    }

    @Override
    public final void encode(SessionRecord sessionRecord, RecordEncoderContext objectEncoderContext) {
        throw null;
    }
}
