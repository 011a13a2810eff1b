/*
 * Decodes the range with a fresh strict UTF-8 decoder and reports only whether decoding succeeded;
 * the decoded text is thrown away.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/**
 * Tells whether bytes are well-formed UTF-8.
 */
public final class Utf8Validation {

    private Utf8Validation() {
    }

    /** Whether {@code bytes} from index {@code from} up to {@code to} are well-formed UTF-8. */
    public static boolean isValid(byte[] bytes, int from, int to) {
        try {
            // to is exclusive, and a range outside the array throws IndexOutOfBoundsException,
            // which this method does not catch.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, from, to - from));
            return true;
        } catch (CharacterCodingException malformed) {
            return false;
        }
    }
}
