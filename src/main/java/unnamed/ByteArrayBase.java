/*
 * The field is public and final, so subclasses read it directly.
 */
package unnamed;

/**
 * Holds a byte array as it was given; later writes to the caller's array are seen here.
 */
public class ByteArrayBase {

    public final byte[] data;

    public ByteArrayBase(byte[] data) {
        this.data = data;
    }
}
