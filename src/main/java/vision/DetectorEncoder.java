/*
 * The ValueEncoder that EncoderRegistry registers for DetectorData, shared through its single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class DetectorEncoder implements ValueEncoder {
    public static final DetectorEncoder INSTANCE = new DetectorEncoder();

    static {
        // Ten PropertyMaps.put calls on CoachDialogListener nest here. The innermost wraps
        // ChoicesDialogViewHolder(1), and each outer level is tagged with the next number up to
        // 10. FieldDescriptors.build receives the outermost when the class loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj must be DetectorData and obj2 an EncoderContext, otherwise these casts throw
        // ClassCastException.
        DetectorData value = (DetectorData) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
