package unnamed;

import java.io.IOException;

public final class SerializableField extends TaggedValue {
  public SerializableField(int explicitness, int tagClass, int tagNo, EncodableValue value) {
    super(explicitness, tagClass, tagNo, value);
  }

  public SerializableField(boolean explicit, int tagNo, PrimitiveValue object) {
    super(explicit, tagNo, object);
  }

  /**
   * Counts as constructed when explicit, or when the wrapped primitive is constructed.
   */
  @Override
  public final boolean isConstructed() {
    return isExplicit() || value.toPrimitive().toDerForm().isConstructed();
  }

  @Override
  public final void encode(Asn1OutputStream out, boolean withTag) throws IOException {
    PrimitiveValue primitive = value.toPrimitive().toDerForm();
    boolean explicit = isExplicit();
    // The tag is written only when withTag is true. It gets bit 32 added when explicit or when the inner
    // primitive is constructed.
    if (withTag) {
      out.writeTag((explicit || primitive.isConstructed()) ? tagClass | 32 : tagClass, tagNo);
    }
    // An explicit field writes the inner length before its content. encodedLength adds
    // lengthFieldSize for the same prefix, so both methods must stay in step.
    if (explicit) {
      out.writeLength(primitive.encodedLength(true));
    }
    primitive.encode(out.dlStream(), explicit);
  }

  @Override
  public final int encodedLength(boolean withTag) throws IOException {
    PrimitiveValue primitive = value.toPrimitive().toDerForm();
    boolean explicit = isExplicit();
    int size = primitive.encodedLength(explicit);
    if (explicit) {
      size += Asn1OutputStream.lengthFieldSize(size);
    }
    if (withTag) {
      int remaining = tagNo;
      // Worked sizes: tag 30 takes 1 byte, tags 31 to 127 take 2, and tags 128 to 16383 take 3.
      if (remaining < 31) {
        return size + 1;
      }
      // Tag numbers of 31 and above take one extra byte per 7 bits
      int tagLength = 2;
      while (true) {
        remaining >>>= 7;
        if (remaining == 0) {
          return size + tagLength;
        }
        tagLength++;
      }
    }
    return size;
  }

  @Override
  public final PrimitiveValue toDerForm() {
    return this;
  }

  @Override
  public final SequenceValue rebuildSequence(PrimitiveValue object) {
    return new DefiniteSequence(object);
  }
}
