/*
 * The ValueEncoder that EncoderRegistry registers for ImageMeta, shared through its single
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class ImageMetaEncoder implements ValueEncoder {
    public static final ImageMetaEncoder INSTANCE = new ImageMetaEncoder();

    static {
        // Five PropertyMaps.put calls on CoachDialogListener nest here. The innermost wraps
        // ChoicesDialogViewHolder(1), each outer level is tagged 2, 3, 4 and then 5, and the
        // outermost goes to FieldDescriptors.build when the class loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj must be an ImageMeta and obj2 an EncoderContext, otherwise these casts throw
        // ClassCastException.
        ImageMeta value = (ImageMeta) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
