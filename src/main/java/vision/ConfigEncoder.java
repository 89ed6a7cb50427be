/*
 * The ValueEncoder that EncoderRegistry registers for ConfigValue, reached through its one
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class ConfigEncoder implements ValueEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        // Two nested PropertyMaps.put calls, numbered 1 inside and 2 outside, are handed to
        // FieldDescriptors.build when the class first loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ConfigValue value = (ConfigValue) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
