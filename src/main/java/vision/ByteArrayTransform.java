/*
 * A shared Transform whose apply only casts its input to byte[], so any other type throws
 * ClassCastException.
 */
package vision;

import transform.Transform;

public final class ByteArrayTransform implements Transform {
    public static final ByteArrayTransform INSTANCE = new ByteArrayTransform();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
