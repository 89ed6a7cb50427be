/*
 * Writes a Map.Entry into an EncoderContext as two fields, adding its key under
 * AdmissionRepository.KEY and its value under AdmissionRepository.VALUE.
 */
package vision;

import encoding.EncoderContext;
import encoding.ValueEncoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ValueEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        EncoderContext context = (EncoderContext) obj2;
        Charset charset = AdmissionRepository.CHARSET;
        // The key is added before the value; each is passed to context.add as it is, and any
        // IOException from add propagates to the caller.
        Object key = entry.getKey();
        context.add(AdmissionRepository.KEY, key);
        Object value = entry.getValue();
        context.add(AdmissionRepository.VALUE, value);
    }
}
