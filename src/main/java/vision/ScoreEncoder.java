/*
 * The ValueEncoder that EncoderRegistry registers for ScoreData, shared through its single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class ScoreEncoder implements ValueEncoder {
    public static final ScoreEncoder INSTANCE = new ScoreEncoder();

    static {
        // A single PropertyMaps.put on CoachDialogListener with ChoicesDialogViewHolder(1),
        // without the tag wrapping the multi-level encoders use.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class, new ChoicesDialogViewHolder(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ScoreData value = (ScoreData) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
