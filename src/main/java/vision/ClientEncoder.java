/*
 * The ValueEncoder that EncoderRegistry registers for ClientInfo, reached through its one
 * INSTANCE.
 */
package vision;

import descriptors.FieldDescriptors;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import properties.PropertyMaps;

public final class ClientEncoder implements ValueEncoder {
    public static final ClientEncoder INSTANCE = new ClientEncoder();

    static {
        // Two nested PropertyMaps.put calls, numbered 1 inside and 2 outside, are handed to
        // FieldDescriptors.build when the class first loads.
        FieldDescriptors.build(PropertyMaps.put(CoachDialogListener.class,
                QuestionnaireFragmentHost.tag(PropertyMaps.put(CoachDialogListener.class,
                new ChoicesDialogViewHolder(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ClientInfo value = (ClientInfo) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
