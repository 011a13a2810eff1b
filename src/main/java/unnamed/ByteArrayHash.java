/*
 * Static helpers over Bouncy Castle's Arrays; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

/**
 * Copies and hashes byte arrays; a null array copies to null and hashes to 0.
 */
public final class ByteArrayHash {

    private ByteArrayHash() {
    }

    public static byte[] copyOf(byte[] bytes) {
        return Arrays.clone(bytes);
    }

    public static int hashBytes(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }
}
