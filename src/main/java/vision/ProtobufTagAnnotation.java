/*
 * Runtime instance of the Protobuf annotation holding one tag number. The encoders build their
 * descriptors from these, and annotationType reports Protobuf.class so the object presents as that
 * annotation.
 */
package vision;

public final class ProtobufTagAnnotation implements Protobuf {
    /**
     * Set once in the constructor; the ProtoEncoder classes pass 1 for their innermost descriptor.
     */
    public final int tag;

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    public ProtobufTagAnnotation(int i) {
        tag = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        ProtobufTagAnnotation protobufTagAnnotation = (ProtobufTagAnnotation) ((Protobuf) obj);
        if (tag == protobufTagAnnotation.tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal tags give equal hashes because IntEncoding.DEFAULT is fixed; for tag 1 the first
        // term is 1 ^ 14552422 = 14552423.
        return (tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
