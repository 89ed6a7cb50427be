/*
 * Holds a single StreamSource payload, which is set once in the constructor.
 */
package core.wrap;

import java.util.HashMap;

import zp.StreamSource;

public final class ResultHolder {
    public final StreamSource payload;

    public ResultHolder(StreamSource payload) {
        new HashMap<>(32);
        this.payload = payload;
    }
}
