package unnamed;

import java.io.IOException;

public final class SerializableField extends MessageBase {
  public SerializableField(int i, int i2, int i3, EncodableValue value) {
    super(i, i2, i3, value);
  }

  public SerializableField(boolean z, int i, EncodablePrimitive object) {
    super(z, i, object);
  }

  /**
   * Counts as initialized when explicit, or when the wrapped primitive is initialized.
   */
  @Override
  public final boolean isInitialized() {
    return isExplicit() || baseObject.toPrimitive().getOwnerFields().isInitialized();
  }

  @Override
  public final void writeTo(EncodingOutputStream out, boolean z) throws IOException {
    EncodablePrimitive primitive = baseObject.toPrimitive().getOwnerFields();
    boolean explicit = isExplicit();
    // The tag is written only when z is true. It gets bit 32 added when explicit or when the inner
    // primitive is initialized.
    if (z) {
      out.writeTag((explicit || primitive.isInitialized()) ? tagFlags | 32 : tagFlags, tagNumber);
    }
    // An explicit field writes the inner length before its content. getSerializedSize adds
    // lengthSize for the same prefix, so both methods must stay in step.
    if (explicit) {
      out.writeLength(primitive.getSerializedSize(true));
    }
    primitive.writeTo(out.subStream(), explicit);
  }

  @Override
  public final int getSerializedSize(boolean z) throws IOException {
    EncodablePrimitive primitive = baseObject.toPrimitive().getOwnerFields();
    boolean explicit = isExplicit();
    int size = primitive.getSerializedSize(explicit);
    if (explicit) {
      size += EncodingOutputStream.lengthSize(size);
    }
    if (z) {
      int r = tagNumber;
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
  public final EncodablePrimitive getOwnerFields() {
    return this;
  }

  @Override
  public final ConstructedObject createCopy(EncodablePrimitive object) {
    return new MessageCopy(object);
  }
}
