/*
 * Base for values already in encodable form: toPrimitive hands back the same object, subclasses
 * write and measure the encoding with or without the tag, and the DER and DL forms stay this
 * object unless a subclass overrides them.
 */
package unnamed;

import java.io.IOException;

/**
 * An ASN.1 value in its encodable form: writes its identifier, length and contents, and converts to
 * its DER and definite-length (DL) forms.
 */
public abstract class PrimitiveValue implements EncodableValue {

    @Override
    public final PrimitiveValue toPrimitive() {
        return this;
    }

    public abstract void encode(Asn1OutputStream out, boolean withTag) throws IOException;

    public abstract int encodedLength(boolean withTag) throws IOException;

    public abstract boolean isConstructed();

    public PrimitiveValue toDerForm() {
        return this;
    }

    public PrimitiveValue toDlForm() {
        return this;
    }

    /**
     * Compares this value with another; a value is equal only to itself unless a subclass compares
     * contents.
     */
    public boolean equalsAsn1(PrimitiveValue other) {
        return this == other;
    }

    @Override
    public boolean equals(Object o) {
        // Equality goes through equalsAsn1, so a subclass that compares contents there changes
        // equals as well.
        return o instanceof PrimitiveValue && equalsAsn1((PrimitiveValue) o);
    }
}
