/*
 * Holds a raw byte array as a primitive ASN.1 value. It encodes with tag 4, the ASN.1 OCTET STRING
 * tag, through Asn1OutputStream, compares and hashes by byte content, and prints as hexadecimal.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import org.bouncycastle.util.encoders.Hex;

public abstract class OctetStringValue extends PrimitiveValue {
  /**
   * The array passed to the constructor is stored as is, without a copy.
   */
  public final byte[] bytes;

  @Override
  public final int encodedLength(boolean withTag) {
    return Asn1OutputStream.computeLength(bytes.length, withTag);
  }

  @Override
  public final boolean isConstructed() {
    return false;
  }

  @Override
  public final boolean equalsAsn1(PrimitiveValue other) {
    // Any two OctetStringValue instances with equal bytes compare equal, whatever their subclass.
    if (!(other instanceof OctetStringValue)) {
      return false;
    }
    OctetStringValue that = (OctetStringValue) other;
    return Arrays.equals(this.bytes, that.bytes);
  }

  @Override
  public final int hashCode() {
    return ByteArrayHash.hashBytes(this.bytes);
  }

  @Override
  public final void encode(Asn1OutputStream stream, boolean encodeConstructed) throws IOException {
    stream.writeEncoded(4, encodeConstructed, this.bytes);
  }

  @Override
  public final String toString() {
    return Hex.toHexString(this.bytes);
  }

  public OctetStringValue(byte[] bytes) {
    this.bytes = bytes;
  }
}
