/*
 * Encodes the sequence with indefinite length and converts to definite form for DER or DL.
 */
package unnamed;

import java.io.IOException;

/**
 * A SEQUENCE in indefinite-length (BER) form: 0x80, the elements, then two end-of-contents octets.
 */
public final class IndefiniteSequence extends SequenceValue {

    public IndefiniteSequence(PrimitiveValue... elements) {
        super(elements);
    }

    @Override
    public void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        if (withTag) {
            out.writeTag(CONSTRUCTED, SEQUENCE);
        }
        // The 0x80 length octet marks the indefinite form, so no length precedes the elements.
        out.writeByte(0x80);
        for (PrimitiveValue element : elements) {
            out.writeElement(element);
        }
        out.writeByte(0);
        out.writeByte(0);
    }

    @Override
    public int encodedLength(boolean withTag) throws IOException {
        // One tag octet if written, plus 0x80 and two end octets; e.g. with tag and one 3-octet
        // element, 1 + 3 + 3 = 7.
        int length = (withTag ? 1 : 0) + 3;
        for (PrimitiveValue element : elements) {
            length += element.encodedLength(true);
        }
        return length;
    }

    @Override
    public PrimitiveValue toDerForm() {
        // DER needs definite lengths, so the same elements are rewrapped.
        return new DefiniteSequence(elements);
    }

    @Override
    public PrimitiveValue toDlForm() {
        return toDerForm();
    }
}
