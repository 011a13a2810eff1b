/*
 * Encodes a constructed SEQUENCE as an optional tag, then the total contents length, then each
 * element. All of it is written through the definite-length stream.
 */
package unnamed;

import java.io.IOException;

/**
 * A SEQUENCE with a definite length, its elements written in their definite-length forms.
 */
public final class DefiniteSequence extends SequenceValue {

    public DefiniteSequence(PrimitiveValue... elements) {
        super(elements);
    }

    @Override
    public void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        if (withTag) {
            out.writeTag(CONSTRUCTED, SEQUENCE);
        }
        Asn1OutputStream dl = out.dlStream();
        dl.writeLength(contentsLength());
        for (PrimitiveValue element : elements) {
            dl.writeElement(element);
        }
    }

    @Override
    public int encodedLength(boolean withTag) throws IOException {
        // Uses the same contentsLength as encode, so the reported size matches the length that
        // encode writes.
        return Asn1OutputStream.computeLength(contentsLength(), withTag);
    }

    private int contentsLength() throws IOException {
        int length = 0;
        for (PrimitiveValue element : elements) {
            // Each element is counted with its tag and in its definite-length form.
            length += element.toDlForm().encodedLength(true);
        }
        return length;
    }
}
