/*
 * Static size helpers predict the exact bytes the write methods emit, so lengths can be computed
 * before writing. Writes go straight to the wrapped stream, and a DL view shares that stream, so
 * output from both lands in one sequence.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 identifiers, lengths and contents to a byte stream. Its definite-length (DL) sub-stream
 * writes every element in its DL form.
 */
public class Asn1OutputStream {

    private final OutputStream out;

    /**
     * True for the DL view; it changes only how writeElement encodes elements.
     */
    private final boolean definiteLength;

    public Asn1OutputStream(OutputStream out) {
        this(out, false);
    }

    private Asn1OutputStream(OutputStream out, boolean definiteLength) {
        this.out = out;
        this.definiteLength = definiteLength;
    }

    /** Size of a definite length field: one byte below 128, else a count byte plus the length's bytes. */
    public static int lengthFieldSize(int length) {
        if (length < 128) {
            return 1;
        }
        int size = 2;
        // Example: 300 shifts to 1 and then to 0, so size grows once, from 2 to 3: a count byte
        // and two length bytes.
        while ((length >>>= 8) != 0) {
            size++;
        }
        return size;
    }

    /** Size of an encoding with a one-byte identifier (when written), a definite length and the contents. */
    public static int computeLength(int contentsLength, boolean withTag) {
        return (withTag ? 1 : 0) + lengthFieldSize(contentsLength) + contentsLength;
    }

    public Asn1OutputStream dlStream() {
        // A stream that is already DL returns itself, so repeated calls don't stack wrappers.
        return definiteLength ? this : new Asn1OutputStream(out, true);
    }

    public void writeByte(int b) throws IOException {
        out.write(b);
    }

    /** Writes the identifier octets: flags | tagNo, or flags | 0x1F followed by tagNo in base 128. */
    public void writeTag(int flags, int tagNo) throws IOException {
        if (tagNo < 31) {
            out.write(flags | tagNo);
            return;
        }
        // Six bytes hold the leading identifier byte and up to five base-128 digits of a 32-bit
        // tag.
        byte[] stack = new byte[6];
        int pos = stack.length;
        // Digits fill from the end, and all but the final one carry the 0x80 continuation bit.
        // Example: tag 200 gives flags|0x1F, 0x81, 0x48.
        stack[--pos] = (byte) (tagNo & 0x7F);
        while (tagNo > 127) {
            tagNo >>>= 7;
            stack[--pos] = (byte) (tagNo & 0x7F | 0x80);
        }
        stack[--pos] = (byte) (flags | 0x1F);
        out.write(stack, pos, stack.length - pos);
    }

    /** Writes a definite length: the length itself below 128, else 0x80 | count and the length's bytes. */
    public void writeLength(int length) throws IOException {
        if (length < 128) {
            out.write(length);
            return;
        }
        // Five bytes hold the count byte and up to four length bytes.
        byte[] stack = new byte[5];
        int pos = stack.length;
        do {
            // Example: 300 stores 0x2C and then 0x01, giving count 2, so the output is 0x82 0x01
            // 0x2C.
            stack[--pos] = (byte) length;
            length >>>= 8;
        } while (length != 0);
        int count = stack.length - pos;
        stack[--pos] = (byte) (0x80 | count);
        out.write(stack, pos, count + 1);
    }

    /** Writes a primitive encoding: the identifier byte when withTag, the length and the contents. */
    public void writeEncoded(int tag, boolean withTag, byte[] contents) throws IOException {
        if (withTag) {
            // tag is written as a single byte, so it must already include its class and form
            // flags.
            out.write(tag);
        }
        writeLength(contents.length);
        out.write(contents);
    }

    /** Writes an element of a constructed value, tagged, in its DL form on a DL stream. */
    public void writeElement(PrimitiveValue element) throws IOException {
        (definiteLength ? element.toDlForm() : element).encode(this, true);
    }
}
