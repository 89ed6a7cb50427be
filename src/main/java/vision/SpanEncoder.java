/*
 * The ValueEncoder that EncoderRegistry registers for SingleAdapters, not for Span, shared through
 * its single INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class SpanEncoder implements ValueEncoder {
    public static final SpanEncoder INSTANCE = new SpanEncoder();

    static {
        // Three nested PropertyMaps.put calls, numbered 1 to 3 from the inside out, are passed to
        // FieldDescriptors.build once when the class loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        SingleAdapters value = (SingleAdapters) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
