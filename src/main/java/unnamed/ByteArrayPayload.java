/*
 * A final payload type that passes its byte array straight to ByteArrayBase.
 */
package unnamed;

public final class ByteArrayPayload extends ByteArrayBase {
  public ByteArrayPayload(byte[] data) {
    super(data);
  }
}
