/*
 * The ValueEncoder that EncoderRegistry registers for LandmarkData, shared through its single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class LandmarkEncoder implements ValueEncoder {
    public static final LandmarkEncoder INSTANCE = new LandmarkEncoder();

    static {
        // Four nested PropertyMaps.put calls on CoachDialogListener, numbered 1 to 4 from the
        // innermost outward, are handed to FieldDescriptors.build when the class loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A non-LandmarkData obj or non-EncoderContext obj2 throws ClassCastException here.
        LandmarkData value = (LandmarkData) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
