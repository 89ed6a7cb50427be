/*
 * The ValueEncoder that EncoderRegistry binds to BarcodeValue.class, shared through the single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class BarcodeEncoder implements ValueEncoder {
    public static final BarcodeEncoder INSTANCE = new BarcodeEncoder();

    static {
        // Runs once when the class loads: three PropertyMaps.put calls on CoachDialogListener nest
        // inside each other, numbered 1, 2 and 3 from the innermost outward, and the whole goes to
        // FieldDescriptors.build.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        BarcodeValue value = (BarcodeValue) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
