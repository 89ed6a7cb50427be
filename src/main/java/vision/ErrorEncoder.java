/*
 * The ValueEncoder that EncoderRegistry registers for ErrorInfo, shared through its single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class ErrorEncoder implements ValueEncoder {
    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    static {
        // Three PropertyMaps.put calls on CoachDialogListener nest here, numbered 1 to 3 from the
        // innermost outward, and go to FieldDescriptors.build when the class loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ErrorInfo value = (ErrorInfo) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
