/*
 * The ValueEncoder that EncoderRegistry registers for CategoryItem, shared through its single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class MetricEncoder implements ValueEncoder {
    public static final MetricEncoder INSTANCE = new MetricEncoder();

    static {
        // Four nested PropertyMaps.put calls on CoachDialogListener, numbered 1 to 4 from the
        // innermost outward, go to FieldDescriptors.build when the class loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj must be a CategoryItem, not a class named after metrics, otherwise this cast throws
        // ClassCastException.
        CategoryItem value = (CategoryItem) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
