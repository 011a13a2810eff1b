/*
 * Copies the array on construction, so later writes by the caller are not seen; size, decoding and
 * UTF-8 validation all read that private copy.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * An immutable run of bytes, as a message field holds them before they are decoded.
 */
public final class ByteStringRef {

    private final byte[] bytes;

    public ByteStringRef(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public String toString(Charset charset) {
        return new String(bytes, charset);
    }

    public boolean isValidUtf8() {
        return Utf8Validation.isValid(bytes, 0, bytes.length);
    }
}
