package unnamed;

import java.io.IOException;

public final class SerializableField extends TaggedValue {
  public SerializableField(int i, int i2, int i3, EncodableValue value) {
    super(i, i2, i3, value);
  }

  public SerializableField(boolean z, int i, PrimitiveValue object) {
    super(z, i, object);
  }

  /**
   * Counts as constructed when explicit, or when the wrapped primitive is constructed.
   */
  @Override
  public final boolean isConstructed() {
    return isExplicit() || value.toPrimitive().toDerForm().isConstructed();
  }

  @Override
  public final void encode(Asn1OutputStream out, boolean z) throws IOException {
    PrimitiveValue primitive = value.toPrimitive().toDerForm();
    boolean explicit = isExplicit();
    // The tag is written only when z is true. It gets bit 32 added when explicit or when the inner
    // primitive is constructed.
    if (z) {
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
  public final int encodedLength(boolean z) throws IOException {
    PrimitiveValue primitive = value.toPrimitive().toDerForm();
    boolean explicit = isExplicit();
    int size = primitive.encodedLength(explicit);
    if (explicit) {
      size += Asn1OutputStream.lengthFieldSize(size);
    }
    if (z) {
      int r = tagNo;
      // Worked sizes: tag 30 takes 1 byte, tags 31 to 127 take 2, and tags 128 to 16383 take 3.
      if (r < 31) {
        return size + 1;
      }
      // Tag numbers of 31 and above take one extra byte per 7 bits
      int i2 = 2;
      while (true) {
        r >>>= 7;
        if (r == 0) {
          return size + i2;
        }
        i2++;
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
