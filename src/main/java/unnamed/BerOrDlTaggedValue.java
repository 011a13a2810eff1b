/*
 * Writes a tagged ASN.1 value in one of two framings chosen by kind. encode, encodedLength and
 * isConstructed each switch on kind the same way, and encodedLength must equal the bytes encode
 * writes, so a change in one branch must be mirrored in the matching branches. A kind other than 0
 * or 1 encodes as kind 1 does, but toDerForm and toDlForm hand it to the superclass.
 */
package unnamed;

import java.io.IOException;

public final class BerOrDlTaggedValue extends TaggedValue {

    /**
     * Kind 0 writes indefinite-length encoding. Any other kind writes definite length from the DER
     * form. The boolean constructor sets kind 1.
     */
    public final int kind;


    /**
     * Any int is accepted as kind; only 0 and 1 are told apart below.
     */
    public BerOrDlTaggedValue(int explicitness, int tagClass, int tagNo, EncodableValue value, final int kind) {
        super(explicitness, tagClass, tagNo, value);
        this.kind = kind;
    }

    public BerOrDlTaggedValue(boolean explicit, int tagNo, PrimitiveValue primitive) {
        super(explicit, tagNo, primitive);
        this.kind = 1;
    }

    @Override
    public final void encode(Asn1OutputStream out, boolean withTag) throws IOException {
        switch (this.kind) {
            case 0: {
                // No DER conversion here, so the inner value keeps its own encoding form.
                PrimitiveValue primitive = value.toPrimitive();
                boolean explicit = isExplicit();
                if (withTag) {
                    int tagClass = this.tagClass;
                    // Sets the constructed bit 0x20 when the tag is explicit or the inner value is
                    // constructed.
                    out.writeTag(explicit || primitive.isConstructed() ? tagClass | 0x20 : tagClass, tagNo);
                }
                if (explicit) {
                    // indefinite length: 0x80, the content, then two end-of-contents octets
                    out.writeByte(128);
                    primitive.encode(out, true);
                    out.writeByte(0);
                    out.writeByte(0);
                } else {
                    // Implicit tagging: the inner value is written without its own tag, so the
                    // outer tag takes its place.
                    primitive.encode(out, false);
                }
                return;
            }
            default: {
                // Converted to DER form first, so the inner encoding and its length are those of
                // that form.
                PrimitiveValue primitive = value.toPrimitive().toDerForm();
                boolean explicit = isExplicit();
                if (withTag) {
                    int tagClass = this.tagClass;
                    out.writeTag(explicit || primitive.isConstructed() ? tagClass | 0x20 : tagClass, tagNo);
                }
                if (explicit) {
                    // Definite length requires the inner encoding's length to be written before
                    // the content.
                    out.writeLength(primitive.encodedLength(true));
                }
                // The inner tag is written only when explicit, matching the length computed below.
                primitive.encode(out.dlStream(), explicit);
                return;
            }
        }
    }

    @Override
    public final boolean isConstructed() {
        switch (this.kind) {
            case 0:
                // Must agree with the constructed bit that encode sets on the tag.
                return isExplicit() || value.toPrimitive().isConstructed();
            default:
                return isExplicit() || value.toPrimitive().toDerForm().isConstructed();
        }
    }

    @Override
    public final int encodedLength(boolean withTag) throws IOException {
        int length;
        switch (this.kind) {
            case 0: {
                PrimitiveValue primitive = value.toPrimitive();
                boolean explicit = isExplicit();
                // Counts the inner tag only when explicit, as encode does. Example: kind 0,
                // explicit, an inner encoding of 5 bytes and tag number 2 with the tag written
                // gives 5 + 3 + 1 = 9.
                length = primitive.encodedLength(explicit);
                if (explicit) {
                    // The 3 extra bytes are the 0x80 length byte and the two end-of-contents
                    // octets written by encode.
                    length += 3;
                }
                break;
            }
            default: {
                // Same conversion as in encode, so the counted bytes match the written ones.
                PrimitiveValue primitive = value.toPrimitive().toDerForm();
                boolean explicit = isExplicit();
                length = primitive.encodedLength(explicit);
                if (explicit) {
                    // Adds the bytes of the length field that encode writes.
                    length += Asn1OutputStream.lengthFieldSize(length);
                }
                break;
            }
        }
        // identifier octets: one byte, or a lead byte plus base-128 bytes for tag numbers of 31 and above
        int tagLength = 0;
        if (withTag) {
            // Tag numbers below 31 fit in the single identifier byte.
            tagLength = 1;
            int tagNo = this.tagNo;
            // Tag 31 needs 2 bytes. Tag 200 needs 3, because 200 >>> 7 is 1 and 1 >>> 7 is 0.
            if (tagNo >= 31) {
                tagLength = 2;
                // Each further 7 bits adds a byte: tag number 20000 gives 4, as 20000 >>> 7 is
                // 156, then 1, then 0.
                while (true) {
                    tagNo >>>= 7;
                    if (tagNo == 0) {
                        break;
                    }
                    tagLength++;
                }
            }
        }
        return length + tagLength;
    }

    @Override
    public final SequenceValue rebuildSequence(PrimitiveValue primitive) {
        switch (this.kind) {
            case 0:
                // The rebuilt sequence keeps the same length style as this kind.
                return new IndefiniteSequence(primitive);
            default:
                return new DefiniteSequence(primitive);
        }
    }

    @Override
    public final PrimitiveValue toDerForm() {
        switch (this.kind) {
            // Kind 1 already matches this form. Other kinds are converted by the superclass.
            case 1:
                return this;
            default:
                return super.toDerForm();
        }
    }

    @Override
    public final PrimitiveValue toDlForm() {
        switch (this.kind) {
            case 1:
                return this;
            default:
                return super.toDlForm();
        }
    }

}
